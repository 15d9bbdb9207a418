/*
 * Carries the phone directory: data is a list of people with name, main and alternate number,
 * verified flag and picture. Each row has getters and setters, so callers can build or edit the
 * list as well as read it.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETPHONEDIRECTORY: the users listed in the directory. isVerified "0" marks a number
 * not verified.
 */
public class PhonBookDirectoryResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String mobile;
        private String alternateMobile;
        private String isVerified;
        private String image;

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public String getMobile() { return mobile; }

        public void setMobile(String mobile) { this.mobile = mobile; }

        public String getAlternateMobile() { return alternateMobile; }

        public void setAlternateMobile(String alternateMobile) { this.alternateMobile = alternateMobile; }

        /**
         * getIsVerify and setIsVerify read and write the isVerified field; the accessor names
         * differ from the field.
         */
        public String getIsVerify() { return isVerified; }

        public void setIsVerify(String isVerify) { this.isVerified = isVerify; }

        public String getImage() { return image; }

        public void setImage(String image) { this.image = image; }
    }
}
