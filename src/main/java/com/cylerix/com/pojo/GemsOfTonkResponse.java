/*
 * Carries the gem list answer: under data, a list of gem rows (id, name, category name, image) and
 * a list of slider pictures. The two lists are independent, and either one can be filled while the
 * other is null or empty.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GEMSLIST: the gems and the pictures of the gems slider.
 */
public class GemsOfTonkResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GemsdataBean> gems;
        private List<SliderBean> slider;

        /**
         * This reads the field gems; the getter's name differs from the field.
         */
        public List<GemsdataBean> getGemsdata() { return gems; }

        public List<SliderBean> getSlider() { return slider; }

        public static class GemsdataBean {
            private String cityGemId;
            private String cityGemsName;
            private String categoryName;
            private String image;

            public String getCityGemId() { return cityGemId; }

            public String getCityGemsName() { return cityGemsName; }

            public String getCategoryName() { return categoryName; }

            public String getImage() { return image; }
        }

        public static class SliderBean {
            private String image;

            public String getImage() { return image; }
        }
    }
}
