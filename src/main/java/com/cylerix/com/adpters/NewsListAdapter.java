/*
 * Binds a list of news items to RecyclerView rows. Each row shows the item's image, loaded from a
 * fixed base URL plus the item's image name, along with its title, its content and its date after
 * the shared formatter has run on it. Tapping the row, the image area or the description hands the
 * item's id to the hosting context, which must implement SendInterface, so that context decides
 * how to open the detail screen.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.NewsListResponse;
import com.cylerix.com.useful.UtilityMethod;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsHolder> {


    /**
     * The constructor keeps this reference and rows read from it by position, so changes the
     * caller makes later show once the adapter is notified.
     */
    List<NewsListResponse.DataBean.NewsBean> NewsList;
    Context mContext;


    public class NewsHolder extends RecyclerView.ViewHolder {


        ImageView newsImage;
        TextView tv_GemsTitle, tvDate;
        TextView tv_GemsDesc;
        LinearLayout layoutVendorMain, layoutDescription, layoutImage;

        View viewDivder;


        public NewsHolder(View view) {
            super(view);


            newsImage = view.findViewById(R.id.newsImage);
            tv_GemsTitle = view.findViewById(R.id.tvGmsTitle);
            tv_GemsDesc = view.findViewById(R.id.tv_gemsDesc);
            tvDate = view.findViewById(R.id.tvDate);
            layoutVendorMain = view.findViewById(R.id.layoutVendorMain);
            layoutImage = view.findViewById(R.id.layoutImage);
            layoutDescription = view.findViewById(R.id.layoutDescription);


            layoutVendorMain.setEnabled(true);
        }
    }


    public NewsListAdapter(Context mContext, List<NewsListResponse.DataBean.NewsBean> NewsList) {

        this.NewsList = NewsList;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false, so the parent supplies layout params while RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_newslist_row, parent, false);
        return new NewsHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {

        // The image name is appended to the base URL as is; if the load fails, Glide shows the
        // fallback drawable.
        Glide.with(mContext).load(AppGlobal.IMAGE_NEWS_URl + NewsList.get(position).getImage()).fitCenter().error(R.drawable.icon_not_catgory).into(holder.newsImage);
        holder.tv_GemsTitle.setText(NewsList.get(position).getNewsTitle());
        holder.tv_GemsDesc.setText(NewsList.get(position).getNewsContent());
        // The raw date and the pattern go to the shared formatter, and its result is shown
        // unchanged.
        String finaldate = UtilityMethod.FormatedDate(NewsList.get(position).getDate(), "yyyy-MM-dd");
        holder.tvDate.setText(finaldate);
        // All three tap targets send the same id; the cast throws ClassCastException if the
        // context does not implement SendInterface.
        holder.layoutVendorMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SendInterface) mContext).redirectToNewsDetail(NewsList.get(position).getId());

            }
        });

        holder.layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SendInterface) mContext).redirectToNewsDetail(NewsList.get(position).getId());
            }
        });
        holder.tv_GemsDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SendInterface) mContext).redirectToNewsDetail(NewsList.get(position).getId());
            }
        });

    }


    @Override
    public int getItemCount() {
        return NewsList.size();
    }


}
