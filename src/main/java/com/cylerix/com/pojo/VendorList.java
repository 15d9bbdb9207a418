package com.cylerix.com.pojo;

/**
 * One row of the vendor list. ListType "VendorList" is a vendor (the first six values); "AddList"
 * is an advertisement (only Addname and AddImage).
 */
public class VendorList {

    public String ListType, ID, VendorName, VendorRatting, VendorDesciption, Vendorimage, Addname, AddImage;

    public VendorList(String listType, String id, String vendorName, String vendorRatting,
                      String vendorDesciption, String vendorimage, String addname, String addImage) {
        this.ListType = listType;
        this.ID = id;
        this.VendorName = vendorName;
        this.VendorRatting = vendorRatting;
        this.VendorDesciption = vendorDesciption;
        this.Vendorimage = vendorimage;
        this.Addname = addname;
        this.AddImage = addImage;
    }
}
