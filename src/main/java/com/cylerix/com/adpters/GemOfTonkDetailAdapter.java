/*
 * Binds a horizontal set of media entries, each drawn as a single image with an overlay icon that
 * marks videos. An entry whose Key is "0" loads its URl as the image and hides the overlay. Any
 * other Key shows the overlay and loads URl with "/0.jpg" appended as a still. Both paths load as
 * a bitmap, cache the source data on disk, and show a loading drawable if the load fails.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylerix.android.R;
import com.cylerix.com.pojo.ImageAndVideoPojo;

import java.util.ArrayList;

public class GemOfTonkDetailAdapter extends RecyclerView.Adapter<GemOfTonkDetailAdapter.NewsHolder> {

    ArrayList<ImageAndVideoPojo> newsPojosList;
    Context mContext;
    String ID = "";
    String isFrom = "";

    public GemOfTonkDetailAdapter(Context mContext, ArrayList<ImageAndVideoPojo> newsPojosList, String ID, String isFrom) {
        this.newsPojosList = newsPojosList;
        this.mContext = mContext;
        this.ID = ID;
        this.isFrom = isFrom;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gemsoftonk_detail_row, parent, false);
        return new GemOfTonkDetailAdapter.NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {


        // Key must not be null; only the exact string "0" counts as an image, so for example "1"
        // or "" is treated as a video.
        if (newsPojosList.get(position).Key.equals("0")) {
            holder.ivIsVideo.setVisibility(View.GONE);
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so rebinding the
            // same address does not fetch it again.
            Glide.with(mContext).load(newsPojosList.get(position).URl).asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivNewsImage);
        } else {
            // The overlay visibility is set in both branches, because recycled holders may still
            // show the previous entry's state.
            holder.ivIsVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(newsPojosList.get(position).URl + "/0.jpg").asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivNewsImage);
        }
    }

    @Override
    public int getItemCount() {
        return newsPojosList.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        ImageView ivNewsImage, ivIsVideo;

        public NewsHolder(View itemView) {
            super(itemView);
            ivNewsImage = itemView.findViewById(R.id.ivNewsImage);
            ivIsVideo = itemView.findViewById(R.id.ivIsVideo);
        }
    }
}
