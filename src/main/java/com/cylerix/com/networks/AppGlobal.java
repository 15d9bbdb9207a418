package com.cylerix.com.networks;

import android.graphics.Bitmap;

/**
 * Server address, image folders and the little state that screens share.
 */
public class AppGlobal {

    /**
     * Every request goes to BASE_URL + "api". The default is the server stand-in on this machine;
     * the system property "cylerix.server" or an assignment (tests) points it elsewhere.
     * ApiClient rebuilds its Retrofit when this changes.
     */
    public static String BASE_URL = System.getProperty("cylerix.server", "http://127.0.0.1:8085/");

    // Image folders on the server. They take BASE_URL as it is when this class is first loaded.
    public static String IMAGE_NEWS_URl = BASE_URL + "images/news/";
    public static String IMAGE_VENDORSCATGORY_URl = BASE_URL + "images/category/";
    public static String IMAGE_VENDERLIST_URl = BASE_URL + "images/vendor/";
    public static String IMAGE_ADVERTGMENT_URl = BASE_URL + "images/advertisement/";
    public static String IMAGE_GEMSOFTONK_URl = BASE_URL + "images/gems/";
    public static String IMAGE_GEMSOFTONKCover = BASE_URL + "images/gemscover/";
    public static String IMAGE_GEMSOFTONKDETAILTOP = BASE_URL + "images/gemsdetail/";
    public static String IMAGE_CITYGMSSLIDER_URl = BASE_URL + "images/gemsslider/";
    public static String IMAGE_PHONDIRECTORY_URl = BASE_URL + "images/directory/";

    /**
     * YouTube thumbnail prefix: prefix + video id + "/0.jpg" is the video's picture. The detail
     * screens store prefix + id and strip the prefix again to get the id back.
     */
    public static String YouTub_IMAGE_URL = "https://img.youtube.com/vi/";

    /**
     * Subcategory name chosen on home, used in the vendor list title.
     */
    public static String VendorCategoryName = "";

    /**
     * Not empty when the dashboard was opened from a push message, so it shows the notification
     * list first.
     */
    public static String isRedirectNotifiction = "";

    /**
     * Unread push messages, shown on the dashboard badge.
     */
    public static int NotifictionCount = 0;

    /**
     * Last birth date picked on the profile; Day 0 means none yet. Month is zero-based as
     * DatePicker gives it.
     */
    public static int Day = 0, Month = 0, Year = 0;

    /**
     * Picture handed back by the image editor to the profile screen.
     */
    public static Bitmap profileBitmap;
}
