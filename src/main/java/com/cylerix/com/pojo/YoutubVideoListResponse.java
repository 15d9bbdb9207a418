package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETVIDEOS: the videos of one news item or gem. videoName is the YouTube id.
 */
public class YoutubVideoListResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String date;
        private String videoName;

        public String getTitle() { return title; }

        public String getDate() { return date; }

        public String getVideoName() { return videoName; }
    }
}
