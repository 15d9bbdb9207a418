package com.cylerix.com.networks;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for AppGlobal.BASE_URL, built again when that address changes.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static String baseUrl = "";

    public static Retrofit getClient() {
        if (retrofit == null || !baseUrl.equals(AppGlobal.BASE_URL)) {
            baseUrl = AppGlobal.BASE_URL;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they are posted to the main thread. Retrofit does
                    // this by itself only on a Dalvik VM, not on a JVM host such as Robolectric.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
