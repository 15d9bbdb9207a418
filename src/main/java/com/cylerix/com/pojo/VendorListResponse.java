/*
 * Carries one vendor list page: under data, the vendor rows and a separate list of advertisements.
 * The two lists are independent and can differ in length. Vendor rows have setters, but
 * advertisement rows have only getters.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETVENDORSLIST: the vendors of one subcategory and the advertisements shown between
 * them.
 */
public class VendorListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<VendorListBean> vendorList;
        private List<AddvertisementListBean> advertisementList;

        public List<VendorListBean> getVendorList() { return vendorList; }

        public List<AddvertisementListBean> getAddvertisementList() { return advertisementList; }

        /**
         * rating is a plain number such as "4.5"; the list parses it for the stars.
         */
        public static class VendorListBean {
            private String id;
            private String vendorName;
            /**
             * Float.parseFloat throws on empty or non-numeric text, so any reader that parses this
             * value must handle that case.
             */
            private String rating;
            private String description;
            private String image;

            public String getId() { return id; }

            public void setId(String id) { this.id = id; }

            public String getVendorName() { return vendorName; }

            public void setVendorName(String vendorName) { this.vendorName = vendorName; }

            /**
             * getRatting, setRatting, getDesciption and setDesciption read and write rating and
             * description; the accessor names differ from the fields.
             */
            public String getRatting() { return rating; }

            public void setRatting(String ratting) { this.rating = ratting; }

            public String getDesciption() { return description; }

            public void setDesciption(String desciption) { this.description = desciption; }

            public String getImage() { return image; }

            public void setImage(String image) { this.image = image; }
        }

        public static class AddvertisementListBean {
            private String name;
            private String image;

            /**
             * getAddname reads the name field.
             */
            public String getAddname() { return name; }

            public String getImage() { return image; }
        }
    }
}
