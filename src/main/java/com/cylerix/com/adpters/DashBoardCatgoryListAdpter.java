/*
 * Binds category records into grid tiles, each sized to a square from the full screen width. The
 * tiles are separated by divider views that are hidden on the top row and the first column. The
 * divider rules treat the grid as three items per row, numbered row by row from position 0. Each
 * tile shows the category name and its image, or a fallback drawable.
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

public class DashBoardCatgoryListAdpter extends RecyclerView.Adapter<DashBoardCatgoryListAdpter.RecycleViewHolder> {

    Context mContext;
    /**
     * The initial empty list is replaced by the constructor's argument, which is held by
     * reference.
     */
    ArrayList<CatgoryPojo> VendorCatgoryList = new ArrayList<>();

    public DashBoardCatgoryListAdpter(Context mContext, ArrayList<CatgoryPojo> vendorCatgoryList) {
        this.mContext = mContext;
        VendorCatgoryList = vendorCatgoryList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gridlist_row, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        // Integer division of the width into quarters, less 10 px per side length; for example, a
        // 1080 px wide screen gives 1080 / 4 = 270, then 260 px square. The layout params are
        // rebuilt on every bind.
        int LayoutWidth = (getScreenWidth() / 4) - 10;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutWidth, LayoutWidth);
        holder.layoutMain.setLayoutParams(layoutParams);
        // Positions 0 to 2 form the top row, which has nothing above it, so its horizontal divider
        // is hidden.
        if (position == 0 || position == 1 || position == 2) {
            holder.viewHorizontal.setVisibility(View.GONE);
        } else {
            holder.viewHorizontal.setVisibility(View.VISIBLE);
        }

        // A position divisible by 3 begins a row and has no left neighbour; for example, 3 hides
        // the vertical divider and 4 shows it.
        if (position % 3 == 0 || position == 0) {
            holder.viewVertcal.setVisibility(View.GONE);
        } else {
            holder.viewVertcal.setVisibility(View.VISIBLE);
        }

        // CatgoryImage must not be null, since equals is called on it; an empty value shows the
        // fallback drawable without a network request.
        if (!VendorCatgoryList.get(position).CatgoryImage.equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_VENDORSCATGORY_URl + VendorCatgoryList.get(position).CatgoryImage)
                    .error(R.drawable.icon_not_catgory)
                    .into(holder.catgoryImage);
        } else {
            Glide.with(mContext)
                    .load((R.drawable.icon_not_catgory))
                    .into(holder.catgoryImage);
        }
        holder.tvcatgoryName.setText(VendorCatgoryList.get(position).CatgorName);
    }

    @Override
    public int getItemCount() {
        return VendorCatgoryList.size();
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
     * Reads the system display metrics, so the value is the whole screen's pixel width, not the
     * width of the RecyclerView holding the tiles.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
