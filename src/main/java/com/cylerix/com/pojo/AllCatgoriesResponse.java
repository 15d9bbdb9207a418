/*
 * Holds the category tree of the answer: a list of top-level categories, each with an id, name,
 * image and its own list of subcategories with the same three text fields. Callers walk data
 * first, then each entry's getSubcategory.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETALLCATEGORY: every category with its subcategories.
 */
public class AllCatgoriesResponse extends BaseResponse {

    /**
     * This is null until set, and getData returns this list itself, so a caller that changes it
     * changes the response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String image;
        private List<SubcategoryBean> subcategory;

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public String getImage() { return image; }

        public void setImage(String image) { this.image = image; }

        public List<SubcategoryBean> getSubcategory() { return subcategory; }

        public void setSubcategory(List<SubcategoryBean> subcategory) { this.subcategory = subcategory; }

        public static class SubcategoryBean {
            private String id;
            private String name;
            private String image;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getImage() { return image; }
        }
    }
}
