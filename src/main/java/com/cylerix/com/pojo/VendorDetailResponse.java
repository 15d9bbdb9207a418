/*
 * Carries one vendor's detail answer: under data, a list holding the vendor record and a list of
 * picture addresses. Callers take entry 0 of getVendorDetails, so an empty list leaves no vendor.
 * The record holds contact, place, product and rating as text.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to VENDORDETAILS: the vendor (first entry of vendorDetails) and its pictures.
 */
public class VendorDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<VendorDetailsBean> vendorDetails;
        private List<ImageListBean> images;

        public List<VendorDetailsBean> getVendorDetails() { return vendorDetails; }

        /**
         * This reads the images field; the getter name differs from it.
         */
        public List<ImageListBean> getImageList() { return images; }

        /**
         * latitude, longitude and rating are numbers written as text; empty coordinates keep the
         * screen's defaults.
         */
        public static class VendorDetailsBean {
            private String ownerName;
            private String phoneNo;
            private String alternateNumber;
            private String address;
            private String cityName;
            private String areaName;
            private String product;
            private String rating;
            /**
             * This is held as text, so a caller that parses it must first check that it is neither
             * empty nor null.
             */
            private String latitude;
            private String longitude;

            public String getOwnerName() { return ownerName; }

            public String getPhoneNo() { return phoneNo; }

            /**
             * getAlternetNumber and getRatting read alternateNumber and rating; the getter names
             * differ from the fields.
             */
            public String getAlternetNumber() { return alternateNumber; }

            public String getAddress() { return address; }

            public String getCityName() { return cityName; }

            public String getAreaName() { return areaName; }

            public String getProduct() { return product; }

            public String getRatting() { return rating; }

            public String getLatitude() { return latitude; }

            public String getLongitude() { return longitude; }
        }

        public static class ImageListBean {
            private String image;

            public String getImage() { return image; }
        }
    }
}
