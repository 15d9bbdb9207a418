/*
 * Carries one news item's detail answer as three lists under data: the item record, its picture
 * addresses and its video ids. Callers read the item from entry 0 of getNews, so an empty list
 * leaves no item to show.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to NEWSDETAILS: the item (first entry of news), its pictures and its YouTube videos.
 */
public class NewsDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<NewsBean> news;
        private List<ImagesBean> images;
        private List<VideoBean> videos;

        public List<NewsBean> getNews() { return news; }

        public List<ImagesBean> getImages() { return images; }

        /**
         * getVideo reads the videos list; despite the singular name it returns the whole list.
         */
        public List<VideoBean> getVideo() { return videos; }

        public static class NewsBean {
            private String id;
            private String newsTitle;
            private String newsContent;
            private String date;

            public String getId() { return id; }

            public String getNewsTitle() { return newsTitle; }

            public String getNewsContent() { return newsContent; }

            public String getDate() { return date; }
        }

        public static class ImagesBean {
            private String image;

            /**
             * getImages returns this single image address, not a list.
             */
            public String getImages() { return image; }
        }

        /**
         * video is the YouTube id.
         */
        public static class VideoBean {
            private String video;

            public String getVideo() { return video; }
        }
    }
}
