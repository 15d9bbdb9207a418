package com.cylerix.com.pojo;

/**
 * One tile of the home screen's category and emergency grids.
 */
public class CatgoryPojo {

    public String CatgoryId, CatgorName, CatgoryImage;

    public CatgoryPojo(String catgoryId, String catgorName, String catgoryImage) {
        this.CatgoryId = catgoryId;
        this.CatgorName = catgorName;
        this.CatgoryImage = catgoryImage;
    }
}
