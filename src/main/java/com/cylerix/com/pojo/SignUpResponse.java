/*
 * Carries the user record under data, returned by both the mobile check and the OTP check. The
 * same type serves both steps. Every field except userId is text, and no field has a setter.
 */
package com.cylerix.com.pojo;

/**
 * Answer to MOBILEVERIFY and OTPVERIFY. data is the user; isVerified "0" means an OTP was sent.
 */
public class SignUpResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * This is the only number here: it stays 0 when never set, whereas the text fields stay
         * null.
         */
        private int userId;
        private String name;
        private String fatherName;
        private String mobile;
        private String dob;
        private String address;
        private String alternateMobile;
        private String image;
        private String isShowDR;
        private String wardNo;
        private String isVerified;

        public int getUserId() { return userId; }

        public String getName() { return name; }

        public String getFatherName() { return fatherName; }

        public String getMobile() { return mobile; }

        public String getDob() { return dob; }

        public String getAddress() { return address; }

        /**
         * getAlternetMobile reads alternateMobile; the getter name differs from the field.
         */
        public String getAlternetMobile() { return alternateMobile; }

        public String getImage() { return image; }

        public String getIsShowDR() { return isShowDR; }

        public String getWardNo() { return wardNo; }

        public String getIsVerified() { return isVerified; }
    }
}
