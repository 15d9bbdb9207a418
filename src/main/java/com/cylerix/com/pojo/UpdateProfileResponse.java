/*
 * Carries the user record under data after a profile update. It has the sign-up record's fields
 * except wardNo and isVerified, and only getters.
 */
package com.cylerix.com.pojo;

/**
 * Answer to UPDATEPROFILE: the user as stored after the update (same fields as sign-up's user).
 */
public class UpdateProfileResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int userId;
        private String name;
        private String fatherName;
        private String mobile;
        private String dob;
        private String address;
        private String alternateMobile;
        private String image;
        private String isShowDR;

        public int getUserId() { return userId; }

        public String getName() { return name; }

        public String getFatherName() { return fatherName; }

        /**
         * getMobileno and getDOB read mobile and dob; these names differ both from the fields and
         * from the sign-up record's getMobile and getDob.
         */
        public String getMobileno() { return mobile; }

        public String getDOB() { return dob; }

        public String getAddress() { return address; }

        public String getAlternetMobile() { return alternateMobile; }

        public String getImage() { return image; }

        public String getIsShowDR() { return isShowDR; }
    }
}
