package com.cylerix.com.useful;

import android.content.Context;

/**
 * Built by the screens with their context; they call nothing else on it.
 */
public class ConnectionDetector {
    private Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }
}
