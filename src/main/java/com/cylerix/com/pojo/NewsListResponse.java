/*
 * Carries the top-news list: data holds one list of news rows, each with id, title, content, date
 * and image as text. Unlike the detail answers, each row has setters, so callers can change a row
 * after it is read.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETTOPNEWS. date is "yyyy-MM-dd..." as FormatedDate reads it.
 */
public class NewsListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * getNews returns this list as is, and it is null when never set.
         */
        private List<NewsBean> news;

        public List<NewsBean> getNews() { return news; }

        public static class NewsBean {
            private String id;
            private String newsTitle;
            private String newsContent;
            /**
             * This is left as raw text, and a date that does not fit FormatedDate's pattern is
             * shown unchanged.
             */
            private String date;
            private String image;

            public String getId() { return id; }

            public void setId(String id) { this.id = id; }

            public String getNewsTitle() { return newsTitle; }

            public void setNewsTitle(String newsTitle) { this.newsTitle = newsTitle; }

            public String getNewsContent() { return newsContent; }

            public void setNewsContent(String newsContent) { this.newsContent = newsContent; }

            public String getDate() { return date; }

            public void setDate(String date) { this.date = date; }

            public String getImage() { return image; }

            public void setImage(String image) { this.image = image; }
        }
    }
}
