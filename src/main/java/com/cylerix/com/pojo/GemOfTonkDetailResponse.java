/*
 * Carries one gem's detail answer as three lists under data: the gem record, its picture addresses
 * and its video ids. Callers read the record from entry 0 of getGemsDetails and build the media
 * strip from getImageList and getVideosList. Each getter hands back the stored list itself, and a
 * field never set stays null.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GEMSDETAILS: the gem (first entry of gemsDetails), its pictures and its YouTube
 * videos.
 */
public class GemOfTonkDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * An empty list has no entry 0, so callers must check its size before reading the gem.
         */
        private List<GemsDetailsBean> gemsDetails;
        private List<ImageListBean> images;
        private List<VideosListBean> videos;

        public List<GemsDetailsBean> getGemsDetails() { return gemsDetails; }

        /**
         * getImageList and getVideosList read the fields images and videos; the getter names
         * differ from the field names.
         */
        public List<ImageListBean> getImageList() { return images; }

        public List<VideosListBean> getVideosList() { return videos; }

        /**
         * dob is "dd-MM-yyyy..." as FormatedDate reads it on this screen.
         */
        public static class GemsDetailsBean {
            private String id;
            private String name;
            private String fatherName;
            private String mobile;
            private String categoryName;
            /**
             * This is kept as text and parsed by FormatedDate, which hands the text back unchanged
             * when it does not fit the pattern.
             */
            private String dob;
            private String bornPlace;
            private String email;
            private String address;
            private String description;
            private String coverImage;
            private String profileImage;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getFatherName() { return fatherName; }

            public String getMobile() { return mobile; }

            public String getCategoryName() { return categoryName; }

            public String getDob() { return dob; }

            public String getBornPlace() { return bornPlace; }

            public String getEmail() { return email; }

            public String getAddress() { return address; }

            public String getDescription() { return description; }

            public String getCoverImage() { return coverImage; }

            public String getProfileImage() { return profileImage; }
        }

        public static class ImageListBean {
            private String image;

            public String getImage() { return image; }
        }

        /**
         * video is the YouTube id.
         */
        public static class VideosListBean {
            private String video;

            public String getVideo() { return video; }
        }
    }
}
