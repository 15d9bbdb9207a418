/*
 * Lists phone directory entries in a RecyclerView, with a fast-scroll bubble showing each entry's
 * first letter. A row shows the name, the main number, a photo, a verified mark and the alternate
 * number when one exists, and it offers dial and chat buttons. Tapping the row opens a dialog,
 * built by ShowPopup, for the same entry. The dialog repeats the dial and chat actions for both
 * numbers and adds save-to-contacts buttons, which start an insert screen through the context cast
 * to AppCompatActivity. Every launch goes through the one stored context.
 */
package com.cylerix.com.adpters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.PhonBookDirectoryResponse;
import com.cylerix.com.useful.UtilityMethod;
import com.quavoza.RecyclerViewFastScroller;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PhonDirectoryListAdpter extends RecyclerView.Adapter<PhonDirectoryListAdpter.RecycleViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Used for inflation, for Glide and for every startActivity; the save-contact buttons also
     * cast it to AppCompatActivity.
     */
    Context mContext;
    List<PhonBookDirectoryResponse.DataBean> PhonDirectoryList;


    public PhonDirectoryListAdpter(Context mContext, List<PhonBookDirectoryResponse.DataBean> PhonDirectoryList) {
        this.mContext = mContext;
        this.PhonDirectoryList = PhonDirectoryList;
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.layout_phondirectory_row, parent, false);
        return new RecycleViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        holder.tvName.setText(PhonDirectoryList.get(position).getName());
        holder.tvFirstNumber.setText(PhonDirectoryList.get(position).getMobile());


        // Only the exact string "0" hides the verified mark; any other value, including an empty
        // string, shows it. Visibility is set both ways so that recycled rows don't show a stale
        // state.
        if (PhonDirectoryList.get(position).getIsVerify().equals("0")) {
            holder.ivNumberVerifedFirst.setVisibility(View.GONE);
        } else {
            holder.ivNumberVerifedFirst.setVisibility(View.VISIBLE);
        }

        // An empty alternate number hides the second-number block; the text is set only when the
        // block is shown.
        if (PhonDirectoryList.get(position).getAlternateMobile().equals("")) {
            holder.layoutSecondNumber.setVisibility(View.GONE);

        } else {
            holder.layoutSecondNumber.setVisibility(View.VISIBLE);
            holder.tvSecondNumber.setText(PhonDirectoryList.get(position).getAlternateMobile());
        }

        holder.ivWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto URI carries the main number as stored, and setPackage limits the
                // intent to that single messaging app package instead of any app that handles it.
                Uri uri = Uri.parse("smsto:" + PhonDirectoryList.get(position).getMobile());
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.setPackage("com.whatsapp");
                mContext.startActivity(i);
            }
        });

        // A non-empty image name is joined to the directory base URL, with the placeholder as the
        // error image; an empty name loads the placeholder directly instead of requesting the bare
        // base URL.
        if (!PhonDirectoryList.get(position).getImage().equals("")) {
            Glide.with(mContext).load(AppGlobal.IMAGE_PHONDIRECTORY_URl + PhonDirectoryList.get(position).getImage()).fitCenter().error(R.drawable.user_image_icon).into(holder.profile_image);
        } else {
            Glide.with(mContext).load(R.drawable.user_image_icon).fitCenter().into(holder.profile_image);
        }

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = PhonDirectoryList.get(position).getMobile();
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number is trimmed and then encoded, so " 98765 43210 " becomes
                // tel:98765%2043210.
                i.setData(Uri.parse("tel:" + Uri.encode(id.trim())));
                // NEW_TASK lets the dialer start even when the stored context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup gets the entry object itself, so its handlers keep working on that
                // entry for as long as the dialog is open.
                ShowPopup(PhonDirectoryList.get(position));
            }
        });
    }

    /**
     * Builds and shows a dialog for one entry. The order of setup steps matters:
     * requestWindowFeature must run before setContentView, and the views are looked up only after
     * the content is set, because dialog.findViewById searches that content.
     */
    private void ShowPopup(PhonBookDirectoryResponse.DataBean dataBean) {


        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A MATCH_PARENT width with a WRAP_CONTENT height makes the dialog span the screen width
        // and fit its content height, and the transparent decor view lets the layout's own
        // background show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.phon_directory_detail);

        LinearLayout layoutSecond = dialog.findViewById(R.id.layoutSecond);
        View viewSecond = dialog.findViewById(R.id.viewSecond);

        TextView tvName = dialog.findViewById(R.id.tvName);
        TextView tvFirstNumber = dialog.findViewById(R.id.tvFirstNumber);
        TextView tvSecondNumber = dialog.findViewById(R.id.tvSecondNumber);


        CircleImageView popupImage = dialog.findViewById(R.id.popupImage);
        ImageView ivWhatsAppFirst = dialog.findViewById(R.id.ivWhatsAppFirst);
        ImageView ivCallFirst = dialog.findViewById(R.id.ivCallFirst);
        ImageView ivWhatsAppSecond = dialog.findViewById(R.id.ivWhatsAppSecond);
        ImageView ivCallSecond = dialog.findViewById(R.id.ivCallSecond);
        LinearLayout layoutSaveContactFirst = dialog.findViewById(R.id.layoutSaveContactFirst);
        LinearLayout layoutSaveContactSecond = dialog.findViewById(R.id.layoutSaveContactSecond);



        if (!dataBean.getImage().equals("")) {
            Glide.with(mContext).load(AppGlobal.IMAGE_PHONDIRECTORY_URl + dataBean.getImage())
                    .error(R.drawable.user_image_icon).into(popupImage);
        } else {
            Glide.with(mContext).load(R.drawable.user_image_icon).fitCenter().into(popupImage);
        }

        popupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilityMethod.showImagePopup(mContext, AppGlobal.IMAGE_PHONDIRECTORY_URl + dataBean.getImage());
            }
        });


        tvName.setText(dataBean.getName());
        tvFirstNumber.setText(dataBean.getMobile());

        tvSecondNumber.setText(dataBean.getAlternateMobile());


        // The second-number row and its divider are hidden together when there is no alternate
        // number, so the dialog never shows an empty second section.
        if (dataBean.getAlternateMobile().equals("")) {
            layoutSecond.setVisibility(View.GONE);
            viewSecond.setVisibility(View.GONE);
        } else {
            layoutSecond.setVisibility(View.VISIBLE);
            viewSecond.setVisibility(View.VISIBLE);
        }
        layoutSaveContactFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_INSERT with the raw contact type opens a new-contact screen prefilled
                // with the name and the number, where the user still confirms the save. Both save
                // buttons use request code 1 and leave the dialog open.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                intent.putExtra(ContactsContract.Intents.Insert.NAME, dataBean.getName())
                        .putExtra(ContactsContract.Intents.Insert.PHONE, dataBean.getMobile());

                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
            }
        });

        layoutSaveContactSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                intent.putExtra(ContactsContract.Intents.Insert.NAME, dataBean.getName())
                        .putExtra(ContactsContract.Intents.Insert.PHONE, dataBean.getAlternateMobile());

                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
            }
        });


        ivWhatsAppFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("smsto:" + dataBean.getMobile());
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.setPackage("com.whatsapp");
                mContext.startActivity(i);
                // Each chat and call action dismisses the dialog after starting its activity.
                dialog.dismiss();
            }
        });

        ivCallFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = dataBean.getMobile();
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + Uri.encode(id.trim())));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                dialog.dismiss();
            }
        });
        ivWhatsAppSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("smsto:" + dataBean.getAlternateMobile());
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.setPackage("com.whatsapp");
                mContext.startActivity(i);
                dialog.dismiss();
            }
        });
        ivCallSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = dataBean.getAlternateMobile();
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + Uri.encode(id.trim())));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    @Override
    public int getItemCount() {
        return PhonDirectoryList.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {

        // Positions outside the list return null, as does a null or empty name, so the bubble gets
        // no text for them.
        if (pos < 0 || pos >= PhonDirectoryList.size())
            return null;

        String name = PhonDirectoryList.get(pos).getName();

        if (name == null || name.length() < 1)
            return null;

        // Takes only the first character and upper-cases it with the default locale: a name
        // "alpha" gives "A".
        return PhonDirectoryList.get(pos).getName().substring(0, 1).toUpperCase();
    }

    /**
     * Holds the row's views, looked up once per inflated row, so binding only sets values and
     * listeners.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvFirstNumber, tvSecondNumber;
        CircleImageView profile_image;
        LinearLayout layoutSaveContact, layoutSecondNumber, mainLayout;
        ImageView ivWhatsApp, ivCall, ivNumberVerifedFirst, ivNumberVerifedSecond;


        public RecycleViewHolder(View view) {

            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvFirstNumber = view.findViewById(R.id.tvFirstNumber);
            profile_image = view.findViewById(R.id.profile_image);
            layoutSaveContact = view.findViewById(R.id.layoutSaveContact);
            ivWhatsApp = view.findViewById(R.id.ivWhatsApp);
            ivCall = view.findViewById(R.id.ivCall);
            tvSecondNumber = view.findViewById(R.id.tvSecondNumber);
            layoutSecondNumber = view.findViewById(R.id.layoutSecondNumber);
            ivNumberVerifedFirst = view.findViewById(R.id.ivNumberVerifedFirst);
            ivNumberVerifedSecond = view.findViewById(R.id.ivNumberVerifedSecond);
            mainLayout = view.findViewById(R.id.mainLayout);

        }
    }
}
