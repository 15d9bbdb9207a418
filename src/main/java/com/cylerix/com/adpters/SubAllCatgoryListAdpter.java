/*
 * Shows the subcategories of one AllCatgoriesResponse category as rows of row_sub_catgory_popup,
 * each with a name and an image. The adapter keeps the list it is given and reads it on every
 * call. getItemCount reports its size, and onBindViewHolder fills the two views each holder cached
 * when its row was inflated. The image is loaded through Glide, from a remote address when the
 * entry names one and from a local drawable otherwise.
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

public class SubAllCatgoryListAdpter extends RecyclerView.Adapter<SubAllCatgoryListAdpter.RecycleViewHolder> {

    Context mContext;
    List<AllCatgoriesResponse.DataBean.SubcategoryBean> SubCatgoryList;

    public SubAllCatgoryListAdpter(Context mContext, List<AllCatgoriesResponse.DataBean.SubcategoryBean> list) {
        this.mContext = mContext;
        this.SubCatgoryList = list;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself, while the row still
        // gets layout parameters from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_sub_catgory_popup, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {

            holder.tvName.setText(SubCatgoryList.get(position).getName());

        // A non-empty image name is added to the end of AppGlobal.IMAGE_VENDORSCATGORY_URl, so a
        // name "a.png" loads that base followed by "a.png". If the load fails, the error drawable
        // is shown.
        if (!SubCatgoryList.get(position).getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + SubCatgoryList.get(position).getImage())
                    .fitCenter()
                    .error(R.drawable.icon_not_catgory)
                    .into(holder.popupImage);
        } else {
            // The placeholder also goes through Glide here, which replaces any image that a
            // recycled row still shows from an earlier position.
            Glide.with(mContext)
                    .load(R.drawable.icon_not_catgory)
                    .fitCenter()
                    .into(holder.popupImage);
        }

    }

    @Override
    public int getItemCount() {
        return SubCatgoryList.size();
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainLayout, layoutSaveContact, layoutSecondNumber;
        ImageView popupImage;
        TextView tvName;


        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            popupImage = itemView.findViewById(R.id.popupImage);
        }
    }
}
