/*
 * Fills rows of row_sub_catgory_popup from the subcategory list of a MainDesbordResponse category,
 * showing a name and an image in each row. The constructor's list is used as given, so its current
 * contents set the item count and what each bind shows. Every holder looks up its title and image
 * views once, and each bind loads either the remote image or the local placeholder into the image
 * view through Glide.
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
import com.cylerix.com.pojo.MainDesbordResponse;

import java.util.List;

public class SubCatgoryListAdpter extends RecyclerView.Adapter<SubCatgoryListAdpter.RecycleViewHolder> {

    Context mContext;
    List<MainDesbordResponse.DataBean.CategoryBean.SubcategoryBean> SubCatgoryList;

    public SubCatgoryListAdpter(Context mContext, List<MainDesbordResponse.DataBean.CategoryBean.SubcategoryBean> list) {
        this.mContext = mContext;
        this.SubCatgoryList = list;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching them, because the RecyclerView attaches each row
        // when it places it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_sub_catgory_popup, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {

            holder.tvName.setText(SubCatgoryList.get(position).getName());

        // An empty image name means no remote image. Any other name is joined to
        // AppGlobal.IMAGE_VENDORSCATGORY_URl, and icon_not_catgory is shown if that load fails.
        if (!SubCatgoryList.get(position).getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + SubCatgoryList.get(position).getImage())
                    .fitCenter()
                    .error(R.drawable.icon_not_catgory)
                    .into(holder.popupImage);
        } else {
            // The placeholder is loaded through Glide, not set directly, so the Glide request for
            // this view is replaced and a reused row does not keep the previous picture.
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
