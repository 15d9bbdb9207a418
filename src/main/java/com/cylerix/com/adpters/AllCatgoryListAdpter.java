/*
 * Binds a list of category records to rows showing a name and an image, inflating each row from
 * the popup sub-category layout. onCreateViewHolder makes a holder that looks up the row's views
 * once, and onBindViewHolder fills those views for a position from the shared list.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.AllCatgoriesResponse;

import java.util.List;

public class AllCatgoryListAdpter extends RecyclerView.Adapter<AllCatgoryListAdpter.RecycleViewHolder> {

    Context mContext;
    List<AllCatgoriesResponse.DataBean> SubCatgoryList;

    /**
     * The list is kept by reference, not copied, so getItemCount and binding always read its
     * current contents; changes to it show only after the adapter is notified.
     */
    public AllCatgoryListAdpter(Context mContext, List<AllCatgoriesResponse.DataBean> subCatgoryList) {
        this.mContext = mContext;
        SubCatgoryList = subCatgoryList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_sub_catgory_popup, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {
        holder.tvName.setText(SubCatgoryList.get(position).getName());
        // getImage() must not be null, since equals is called on it; an empty name skips the
        // network load and shows the fallback drawable directly.
        if (!SubCatgoryList.get(position).getImage().equals("")) {
            // The full address is the vendor-category base from AppGlobal with the image name
            // appended; if that load fails, Glide shows the same fallback drawable.
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + SubCatgoryList.get(position).getImage())
                    .fitCenter()
                    .error(R.drawable.icon_not_catgory)
                    .into(holder.popupImage);
        } else {
            Glide.with(mContext)
                    .load((R.drawable.icon_not_catgory))
                    .fitCenter()
                    .into(holder.popupImage);
        }
    }

    @Override
    public int getItemCount() {
        return SubCatgoryList.size();
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView popupImage;
        LinearLayout layoutMain;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            popupImage = itemView.findViewById(R.id.popupImage);
            layoutMain = itemView.findViewById(R.id.layoutMain);
        }
    }
}
