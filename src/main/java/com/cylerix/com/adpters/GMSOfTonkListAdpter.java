/*
 * Binds records into rows showing a round image, a name and a category name. Tapping a row sends
 * its id and name to the host, which must implement SendInterface. The address view in each row is
 * hidden on every bind. Images come from the AppGlobal base address for these records, with a user
 * icon as the fallback.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.GemsOfTonkResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GMSOfTonkListAdpter extends RecyclerView.Adapter<GMSOfTonkListAdpter.RecycleViewHolder> {

    Context mContext;
    /**
     * Held by reference, so the row count and the binding follow the caller's list as it changes.
     */
    List<GemsOfTonkResponse.DataBean.GemsdataBean> gemsOfTonkList;

    public GMSOfTonkListAdpter(Context mContext, List<GemsOfTonkResponse.DataBean.GemsdataBean> gemsOfTonkList) {
        this.mContext = mContext;
        this.gemsOfTonkList = gemsOfTonkList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tonkgms, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {

        holder.tvName.setText(gemsOfTonkList.get(position).getCityGemsName());
        holder.tvPostName.setText(gemsOfTonkList.get(position).getCategoryName());
        // getImage() must not be null; an empty value shows the user icon directly, and a failed
        // load shows the same icon.
        if (!gemsOfTonkList.get(position).getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_GEMSOFTONK_URl + gemsOfTonkList.get(position).getImage())
                    .fitCenter()
                    .error(R.drawable.user_image_icon)
                    .into(holder.profile_image);
        } else {
            Glide.with(mContext)
                    .load((R.drawable.user_image_icon))
                    .fitCenter()
                    .into(holder.profile_image);
        }

        // The address text is hidden on every bind, including in recycled rows, so no data is ever
        // shown in it here.
        holder.tvAddress.setVisibility(View.GONE);

        // The listener is replaced on each bind and uses the position from that bind. The context
        // cast throws unless the host implements SendInterface.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendInterface sendInterface = (SendInterface) mContext;
                sendInterface.redirectToGemsOfTonkDeatil(gemsOfTonkList.get(position).getCityGemId(), gemsOfTonkList.get(position).getCityGemsName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gemsOfTonkList.size();
    }

    /**
     * Caches the row's views when the holder is created, so binding does not look them up again.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profile_image;
        TextView tvName, tvPostName, tvAddress;
        LinearLayout layoutMain;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tvName = itemView.findViewById(R.id.tvName);
            tvPostName = itemView.findViewById(R.id.tvPostName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            layoutMain = itemView.findViewById(R.id.layoutMain);
        }
    }
}
