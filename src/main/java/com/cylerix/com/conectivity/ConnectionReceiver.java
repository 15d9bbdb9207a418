package com.cylerix.com.conectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cylerix.com.activity.DashbordActivity;

/**
 * On each connectivity broadcast, hands the current state to the dashboard.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Set by DashbordActivity in onCreate. It also serves as the context isConnected() reads
     * through, so isConnected() needs it set.
     */
    public static DashbordActivity connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        return isConnected(connectivityReceiverListener);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
