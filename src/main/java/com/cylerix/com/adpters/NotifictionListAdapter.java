/*
 * Shows notifications as RecyclerView rows in alternating styles: even positions get an off-white
 * background and the red icon, odd positions get white and the gray icon. Each row also shows the
 * title, the message, a fixed sender label and the added date, which is formatted only when
 * present.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.pojo.NotificationListResponse;
import com.cylerix.com.useful.UtilityMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotifictionListAdapter extends RecyclerView.Adapter<NotifictionListAdapter.NotifictionHolder>
{


    /**
     * Read by position on every bind and for the row count.
     */
    List<NotificationListResponse.DataBean> NotificationList;
    Context mContext;




    public class NotifictionHolder extends RecyclerView.ViewHolder {

        TextView tvDate,tvNotifictionDesc,tvNotifictionTitle,tvsender;
        LinearLayout mainLayout;
        CircleImageView imgLogo;


        public NotifictionHolder(View view)
        {
            super(view);

            tvDate=view.findViewById(R.id.tvDate);
            tvNotifictionDesc=view.findViewById(R.id.tvNotifictionDesc);
            tvNotifictionTitle=view.findViewById(R.id.tvNotifictionTitle);
            tvsender=view.findViewById(R.id.tvsender);
            mainLayout=view.findViewById(R.id.mainLayout);
            imgLogo=view.findViewById(R.id.imgLogo);


        }
    }


    public NotifictionListAdapter(Context mContext, List<NotificationListResponse.DataBean> NotificationList) {

        this.NotificationList = NotificationList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public NotifictionListAdapter.NotifictionHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layoutnotifiction_row, parent, false);
        return new NotifictionListAdapter.NotifictionHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull NotifictionListAdapter.NotifictionHolder holder, int position)
    {

        // The test picks even positions, zero included: position 4 gives 4 % 2 == 0 and the
        // off-white style, while position 3 leaves 1 and gets the white style. Both branches set
        // the background and the icon, so a recycled row never keeps the other style.
        if(position ==0  || position%2 == 0 )
        {
            holder.mainLayout.setBackgroundResource(R.color.offwhite);
            // Glide loads a local drawable into the circular image view, as the else branch does
            // too.
            Glide.with(mContext).load(R.drawable.icon_notification_red).into(holder.imgLogo);
        }
        else
        {
            holder.mainLayout.setBackgroundResource(R.color.white);
            Glide.with(mContext).load(R.drawable.icon_notification_gray).into(holder.imgLogo);
        }
        // Only a non-empty added date is passed to the formatter and shown; an empty one clears
        // the date a recycled row still holds.
        if (!NotificationList.get(position).getAddedDate().equals(""))
        {
            String finaldate = UtilityMethod.FormatedDate(NotificationList.get(position).getAddedDate(), "yyyy-MM-dd");
            holder.tvDate.setText(finaldate);
        }
        else
        {
            holder.tvDate.setText("");
        }

        holder.tvNotifictionTitle.setText(NotificationList.get(position).getTitle());
        holder.tvNotifictionDesc.setText(NotificationList.get(position).getMessage());
        // The sender line is the same fixed text for every row; nothing from the item goes into
        // it.
        holder.tvsender.setText("-: From");



    }




    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return NotificationList.size();
    }

}
