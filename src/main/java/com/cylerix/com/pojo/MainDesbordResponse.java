/*
 * Carries the whole dashboard answer in one DataBean: scrolling news lines, one social links
 * record, the category and emergency grids with nested subcategories, top-news slides and
 * advertisement images. The home screen reads each part from data and fills its own widgets; the
 * lists do not refer to each other. Category and emergency entries have the same id, name and
 * image fields but are separate types, so code that handles both must handle each.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to getdashboarddata: everything the home screen shows.
 */
public class MainDesbordResponse extends BaseResponse {

    /**
     * This is null until set, and every part of the dashboard is reached through it.
     */
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ScrollNewsBean> scrollNews;
        /**
         * This is a single record rather than a list, so callers read its four fields directly and
         * must check it for null first.
         */
        private SocialMediaBean socialMedia;
        private List<CategoryBean> category;
        private List<EmergencyBean> emergency;
        private List<TopnewsBean> topNews;
        private List<AddBean> advertisements;

        public List<ScrollNewsBean> getScrollNews() { return scrollNews; }

        public SocialMediaBean getSocialMedia() { return socialMedia; }

        public List<CategoryBean> getCategory() { return category; }

        public List<EmergencyBean> getEmergency() { return emergency; }

        /**
         * getTopnews and getAdd read topNews and advertisements; the getter names differ from the
         * fields.
         */
        public List<TopnewsBean> getTopnews() { return topNews; }

        public List<AddBean> getAdd() { return advertisements; }

        public static class ScrollNewsBean {
            private String newsMessage;

            public String getNewsMessage() { return newsMessage; }
        }

        /**
         * Page name or number the home screen's links open.
         */
        public static class SocialMediaBean {
            /**
             * Each value is plain text as sent, and one that is never set is null.
             */
            private String facebook;
            private String whatsapp;
            private String instagram;
            private String youtube;

            public String getFacebook() { return facebook; }

            public String getWhatsapp() { return whatsapp; }

            public String getInstagram() { return instagram; }

            public String getYoutube() { return youtube; }
        }

        public static class CategoryBean {
            private String id;
            private String name;
            private String image;
            private List<SubcategoryBean> subcategory;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getImage() { return image; }

            public List<SubcategoryBean> getSubcategory() { return subcategory; }

            public static class SubcategoryBean {
                private String id;
                private String name;
                private String image;

                public String getId() { return id; }

                public String getName() { return name; }

                public String getImage() { return image; }
            }
        }

        /**
         * It has the same shape as CategoryBean, but its children sit under emergencySubCategory
         * rather than subcategory.
         */
        public static class EmergencyBean {
            private String id;
            private String name;
            private String image;
            private List<EmergencySubCategoryBean> emergencySubCategory;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getImage() { return image; }

            public List<EmergencySubCategoryBean> getEmergencySubCategory() { return emergencySubCategory; }

            /**
             * It holds only id, name and image and has no deeper list.
             */
            public static class EmergencySubCategoryBean {
                private String id;
                private String name;
                private String image;

                public String getId() { return id; }

                public String getName() { return name; }

                public String getImage() { return image; }
            }
        }

        /**
         * A top-news slide: its picture and the YouTube id a tap plays.
         */
        public static class TopnewsBean {
            private String id;
            private String image;
            private String youtubeId;

            public String getId() { return id; }

            /**
             * The getter names differ from the fields: getImage_name returns image and
             * getYoutubeid returns youtubeId.
             */
            public String getImage_name() { return image; }

            public String getYoutubeid() { return youtubeId; }
        }

        public static class AddBean {
            private String image;

            public String getImage() { return image; }
        }
    }
}
