/*
 * Turns a list of video entries into layout_youtubvideo_row rows, each with a title, a date and a
 * thumbnail. The list passed in is kept by reference and read by getItemCount and by each bind. A
 * holder caches its three views once. On each bind the title is set, the date is passed through
 * UtilityMethod.FormatedDate, and Glide loads a bitmap thumbnail built from the entry's video
 * name, or the loding_big drawable when there is no name.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylerix.android.R;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.YoutubVideoListResponse;
import com.cylerix.com.useful.UtilityMethod;

import java.util.List;

public class YouTubVideoListAdpter extends RecyclerView.Adapter<YouTubVideoListAdpter.RecycleViewHolder> {

    Context mContext;
    List<YoutubVideoListResponse.DataBean> YoutubVideoList;

    public YouTubVideoListAdpter(Context mContext, List<YoutubVideoListResponse.DataBean> list) {
        this.mContext = mContext;
        this.YoutubVideoList = list;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_youtubvideo_row, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {
        holder.tvVideoTitle.setText(YoutubVideoList.get(position).getTitle());
        // The raw date and the pattern "yyyy-MM-dd" are handed to UtilityMethod.FormatedDate, and
        // the row shows whatever string that helper returns.
        String FormatedDate = UtilityMethod.FormatedDate(YoutubVideoList.get(position).getDate(), "yyyy-MM-dd");
        holder.tvDate.setText(FormatedDate);

        // For a video name "abc", the thumbnail address is AppGlobal.YouTub_IMAGE_URL followed by
        // "abc/0.jpg". If that load fails, loding_big is shown instead.
        if (!YoutubVideoList.get(position).getVideoName().equals("")) {
            Glide.with(mContext)
                    .load(AppGlobal.YouTub_IMAGE_URL + YoutubVideoList.get(position).getVideoName() + "/0.jpg")
                    .asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivVideoImage);
        } else {
            // The empty-name case goes through the same Glide chain, so a reused row drops the
            // thumbnail of its former entry.
            Glide.with(mContext)
                    .load(R.drawable.loding_big)
                    .asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivVideoImage);
        }


    }

    @Override
    public int getItemCount() {
        return YoutubVideoList.size();
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {


        TextView tvVideoTitle, tvDate;
        ImageView ivVideoImage;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivVideoImage = itemView.findViewById(R.id.ivVideoImage);
        }
    }
}
