package com.cylerix.com.pojo;

/**
 * One slide of PagerTopSliderAdpter: the image name (folder chosen by the adapter) and, on home,
 * the YouTube id a tap plays.
 */
public class TopSliderPojo {

    public String ID, Image, YouTubeID;

    public TopSliderPojo(String id, String image, String youTubeID) {
        this.ID = id;
        this.Image = image;
        this.YouTubeID = youTubeID;
    }
}
