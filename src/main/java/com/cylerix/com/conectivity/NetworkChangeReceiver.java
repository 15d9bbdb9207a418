/*
 * Handles broadcasts by asking NetworkUtil.getConnectivityStatusString for a status text, then
 * logging and toasting it when it is one of three known texts. It records in isConnected whether
 * that text means connected. checkAgaingConnectivity rereads that flag one second later and shows
 * a toast if it is still false. The flag belongs to this instance, so only broadcasts delivered to
 * the same object affect the delayed check.
 */
package com.cylerix.com.conectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";
    private boolean isConnected = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String statusString = NetworkUtil.getConnectivityStatusString(context);
        // Every status other than the exact text "Not connected to Internet" counts as connected,
        // including texts that none of the branches below match.
        isConnected = !statusString.equals("Not connected to Internet");
        if(statusString.equals("Wifi enabled")){
            Log.d(TAG, "onReceive: Wifi enabled");
            Toast.makeText(context, "Wifi enabled", Toast.LENGTH_SHORT).show();
        }else if(statusString.equals("Mobile data enabled")){
            Log.d(TAG, "onReceive: Mobile data enabled");
            Toast.makeText(context, "Mobile data enabled", Toast.LENGTH_SHORT).show();
        }else if(statusString.equals("Not connected to Internet")){
            Log.d(TAG, "onReceive: Not connected to Internet");
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        Log.d("INTERNET STATUS ",statusString);

    }

    private void showInternetDialog(Context mContext) {

        Toast.makeText(mContext, "No Intenet Connection", Toast.LENGTH_SHORT).show();

    }

    public void checkAgaingConnectivity(final Context mContext) {

        // A Handler built without a Looper binds to the calling thread's looper, so this method
        // needs a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isConnected) {
                    showInternetDialog(mContext);
                }


            }
        }, 1000);


    }
}
