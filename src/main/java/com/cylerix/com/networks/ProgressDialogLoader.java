package com.cylerix.com.networks;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one blocking "please wait" dialog shown while a request runs.
 */
public class ProgressDialogLoader {

    private static ProgressDialog progressDialog;

    /**
     * Not cancelable, so only progressdialog_dismiss closes it. A dialog still open is closed
     * first, so at most one is shown.
     */
    public static void progressdialog_creation(Activity activity, String message) {
        progressdialog_dismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is open; some response paths call it twice.
     */
    public static void progressdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
