/*
 * Binds emergency category records into square grid tiles, laid out as two per row. Each tile's
 * size comes from the full screen width. The tile's divider views are hidden on the top row and
 * the first column. Each tile shows the category name and its image, falling back to a drawable
 * when no image name is present.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.content.res.Resources;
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
import com.cylerix.com.pojo.CatgoryPojo;

import java.util.ArrayList;

public class EmergencyCatgoryListAdpter extends RecyclerView.Adapter<EmergencyCatgoryListAdpter.RecycleViewHolder> {

    Context mContext;
    /**
     * The initial empty list is replaced by the constructor's argument, which is held by
     * reference.
     */
    ArrayList<CatgoryPojo> emergencyBeanList = new ArrayList<>();

    public EmergencyCatgoryListAdpter(Context mContext, ArrayList<CatgoryPojo> emergencyBeanList) {
        this.mContext = mContext;
        this.emergencyBeanList = emergencyBeanList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gridlist_row, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {

        // The size is a quarter of the screen width, less 10 px, used for both sides; for example,
        // a 720 px screen gives 720 / 4 = 180, then a 170 px square.
        int LayoutWidth = (getScreenWidth() / 4) - 10;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutWidth, LayoutWidth);
        holder.layoutMain.setLayoutParams(layoutParams);
        // With two tiles per row, positions 0 and 1 are the top row and get no horizontal divider.
        if (position == 0 || position == 1) {
            holder.viewHorizontal.setVisibility(View.GONE);
        } else {
            holder.viewHorizontal.setVisibility(View.VISIBLE);
        }

        // Even positions begin a row: 0, 2 and 4 hide the vertical divider, while 1 and 3 show it.
        if (position % 2 == 0 || position == 0) {
            holder.viewVertcal.setVisibility(View.GONE);
        } else {
            holder.viewVertcal.setVisibility(View.VISIBLE);
        }

        holder.tvcatgoryName.setText(emergencyBeanList.get(position).CatgorName);

        // A null or an empty CatgoryImage both lead to the fallback drawable, and only a non-empty
        // name is appended to the vendor-category base address.
        if (emergencyBeanList.get(position).CatgoryImage != null) {
            if (!emergencyBeanList.get(position).CatgoryImage.equals("")) {
                Glide.with(mContext)
                        .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + emergencyBeanList.get(position).CatgoryImage)
                        .error(R.drawable.icon_not_catgory)
                        .into(holder.catgoryImage);
            } else {
                Glide.with(mContext)
                        .load((R.drawable.icon_not_catgory))
                        .into(holder.catgoryImage);
            }
        } else {
            Glide.with(mContext)
                    .load((R.drawable.icon_not_catgory))
                    .into(holder.catgoryImage);
        }

    }

    @Override
    public int getItemCount() {
        return emergencyBeanList.size();
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvcatgoryName;
        ImageView catgoryImage;
        LinearLayout layoutMain;
        View viewVertcal, viewHorizontal;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvcatgoryName = itemView.findViewById(R.id.tvcatgoryName);
            catgoryImage = itemView.findViewById(R.id.catgoryImage);
            layoutMain = itemView.findViewById(R.id.layoutMain);
            viewHorizontal = itemView.findViewById(R.id.viewHorizontal);
            viewVertcal = itemView.findViewById(R.id.viewVertcal);
        }
    }

    /**
     * Uses the system display metrics, so the value is the full screen width in pixels, whatever
     * the list's own width is.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
