package com.cylerix.com.networks;

import com.cylerix.com.pojo.AllCatgoriesResponse;
import com.cylerix.com.pojo.GemOfTonkDetailResponse;
import com.cylerix.com.pojo.GemsOfTonkResponse;
import com.cylerix.com.pojo.MainDesbordResponse;
import com.cylerix.com.pojo.NewsDetailResponse;
import com.cylerix.com.pojo.NewsListResponse;
import com.cylerix.com.pojo.NotificationListResponse;
import com.cylerix.com.pojo.PhonBookDirectoryResponse;
import com.cylerix.com.pojo.SearchResponse;
import com.cylerix.com.pojo.SignUpResponse;
import com.cylerix.com.pojo.UpdateProfileResponse;
import com.cylerix.com.pojo.VendorDetailResponse;
import com.cylerix.com.pojo.VendorListResponse;
import com.cylerix.com.pojo.YoutubVideoListResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Every call posts to the one endpoint BASE_URL + "api"; the "apitype" field in the map says
 * which answer is wanted.
 */
public interface ApiInterface {

    // MOBILEVERIFY
    @FormUrlEncoded
    @POST("api")
    Call<SignUpResponse> signup(@FieldMap Map<String, String> params);

    // OTPVERIFY
    @FormUrlEncoded
    @POST("api")
    Call<SignUpResponse> otp(@FieldMap Map<String, String> params);

    // getdashboarddata
    @FormUrlEncoded
    @POST("api")
    Call<MainDesbordResponse> getDesboardMain(@FieldMap Map<String, String> params);

    // GETALLCATEGORY
    @FormUrlEncoded
    @POST("api")
    Call<AllCatgoriesResponse> getAllCategories(@FieldMap Map<String, String> params);

    // GETVENDORSLIST
    @FormUrlEncoded
    @POST("api")
    Call<VendorListResponse> getVendorList(@FieldMap Map<String, String> params);

    // SEARCHRECORD
    @FormUrlEncoded
    @POST("api")
    Call<SearchResponse> addSearchKey(@FieldMap Map<String, String> params);

    // VENDORDETAILS
    @FormUrlEncoded
    @POST("api")
    Call<VendorDetailResponse> getVendorDetail(@FieldMap Map<String, String> params);

    // GEMSLIST
    @FormUrlEncoded
    @POST("api")
    Call<GemsOfTonkResponse> getGemsOfTonkList(@FieldMap Map<String, String> params);

    // GEMSDETAILS
    @FormUrlEncoded
    @POST("api")
    Call<GemOfTonkDetailResponse> getGemsOfTonkDetail(@FieldMap Map<String, String> params);

    // GETTOPNEWS
    @FormUrlEncoded
    @POST("api")
    Call<NewsListResponse> getNewsList(@FieldMap Map<String, String> params);

    // NEWSDETAILS
    @FormUrlEncoded
    @POST("api")
    Call<NewsDetailResponse> getNewsDetail(@FieldMap Map<String, String> params);

    // GETNOTIFICATION
    @FormUrlEncoded
    @POST("api")
    Call<NotificationListResponse> getNotificationList(@FieldMap Map<String, String> params);

    // GETPHONEDIRECTORY
    @FormUrlEncoded
    @POST("api")
    Call<PhonBookDirectoryResponse> getPhonBookDirectory(@FieldMap Map<String, String> params);

    // GETVIDEOS, with "id" (news or gem id) and "isFrom"
    @FormUrlEncoded
    @POST("api")
    Call<YoutubVideoListResponse> getYoutubVideoList(@FieldMap Map<String, String> params);

    /**
     * UPDATEPROFILE. file is the "profilepic" part, or null to send the text fields only.
     */
    @Multipart
    @POST("api")
    Call<UpdateProfileResponse> updateProfileImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);
}
