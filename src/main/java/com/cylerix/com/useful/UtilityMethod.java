package com.cylerix.com.useful;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.adpters.MyPagerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Alerts, popups and small view helpers shared by every screen.
 */
public class UtilityMethod {

    /**
     * Shows the message with one OK button that only closes the alert.
     */
    public static void showAlert(String msg, Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Same alert as showAlert, with the arguments the other way round.
     */
    public static void showAlertBox(Context mContext, String msg) {
        showAlert(msg, mContext);
    }

    /**
     * OK opens the given activity and finishes the calling one.
     */
    public static void showAlertBoxwithIntent(Context mContext, String msg, Class<?> activity) {
        showAlertThenOpen(mContext, msg, new Intent(mContext, activity));
    }

    /**
     * OK opens the given activity as the only screen left, so Back cannot return to the screens
     * before it.
     */
    public static void showAlertBoxwithIntentClearHistory(Context mContext, String msg, Class<?> activity) {
        Intent intent = new Intent(mContext, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        showAlertThenOpen(mContext, msg, intent);
    }

    /**
     * Not cancelable, so OK is the only way out. mContext must be the calling activity.
     */
    private static void showAlertThenOpen(final Context mContext, String msg, final Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                    }
                });
        builder.create().show();
    }

    /**
     * The dialog shown when a request fails without an answer (no network, server down).
     */
    public static void showCustomDilog(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_custom_failed);
        dialog.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows one image full screen. Close or Back dismisses it.
     */
    public static void showImagePopup(Context mContext, String url) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_popup);
        ImageView ivPopupImage = dialog.findViewById(R.id.ivPopupImage);
        Glide.with(mContext).load(url).placeholder(R.drawable.loding_big).error(R.drawable.icon_not_catgory).into(ivPopupImage);
        setCloseButton(dialog);
        dialog.show();
    }

    /**
     * Shows the images full screen in a pager that opens on position.
     */
    public static void showImagePagerDilog(Context mContext, ArrayList<String> imageList, int position) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_pager);
        ViewPager pagerImages = dialog.findViewById(R.id.pagerImages);
        pagerImages.setAdapter(new MyPagerAdapter(mContext, imageList));
        pagerImages.setCurrentItem(position);
        setCloseButton(dialog);
        dialog.show();
    }

    private static void setCloseButton(final Dialog dialog) {
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public static void clearViewFouces(View view) {
        view.clearFocus();
    }

    /**
     * Reads date with inputPattern and gives it back as e.g. "05 Mar 2001". Text after the pattern
     * (such as a time) is ignored; a date that does not fit the pattern comes back unchanged.
     */
    public static String FormatedDate(String date, String inputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        inputFormat.setLenient(false);
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(inputFormat.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
