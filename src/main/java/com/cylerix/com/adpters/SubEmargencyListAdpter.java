/*
 * Lists the subcategories of a MainDesbordResponse emergency entry in rows of
 * row_sub_catgory_popup, with a name and an image in each row. The adapter holds the list
 * reference it receives, so item count and row contents follow that list. A holder finds its text
 * and image views once per inflated row. Each bind sets the name, then has Glide load either the
 * vendor-category image address or the local placeholder.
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

public class SubEmargencyListAdpter extends RecyclerView.Adapter<SubEmargencyListAdpter.RecycleViewHolder> {

    Context mContext;
    List<MainDesbordResponse.DataBean.EmergencyBean.EmergencySubCategoryBean> SubCatgoryList;

    public SubEmargencyListAdpter(Context mContext, List<MainDesbordResponse.DataBean.EmergencyBean.EmergencySubCategoryBean> list) {
        this.mContext = mContext;
        this.SubCatgoryList = list;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, which is what
        // RecyclerView expects of onCreateViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_sub_catgory_popup, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        holder.tvName.setText(SubCatgoryList.get(position).getName());

        // The image field decides the source. A value such as "b.jpg" becomes
        // AppGlobal.IMAGE_VENDORSCATGORY_URl plus "b.jpg", while an empty value goes straight to
        // the placeholder.
        if (!SubCatgoryList.get(position).getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + SubCatgoryList.get(position).getImage())
                    .fitCenter()
                    .error(R.drawable.icon_not_catgory)
                    .into(holder.popupImage);
        } else {
            // Loading the placeholder through Glide also clears any image a recycled row carried
            // from another entry.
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
