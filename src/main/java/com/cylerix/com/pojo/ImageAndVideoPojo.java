package com.cylerix.com.pojo;

/**
 * One item of a detail screen's media strip. Key "0" is an image whose URl is its full address;
 * Key "1" is a video whose URl is YouTub_IMAGE_URL + the YouTube id.
 */
public class ImageAndVideoPojo {

    public String Key, URl;

    public ImageAndVideoPojo(String key, String uRl) {
        this.Key = key;
        this.URl = uRl;
    }
}
