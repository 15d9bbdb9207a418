package com.cylerix.com.useful;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtil {

    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns its uri, so a screen of
     * this app can open it from a "uri" extra. Each call writes a new file.
     */
    public static Uri getImageUri(Context mContext, Bitmap inImage) throws IOException {
        File file = new File(mContext.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }
}
