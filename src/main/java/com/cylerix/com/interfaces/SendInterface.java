package com.cylerix.com.interfaces;

/**
 * Navigation calls that fragments and adapters make on their host. DashbordActivity implements
 * every one, so the context they cast must be that activity.
 */
public interface SendInterface {

    void redirectToHome();

    void redirectToFragmentVendorCatogryList(String categoryName, String categoryId);

    void redirectToFragmentCatgoryDetail(String subCategoryName, String vendorName, String subcategoryId, String vendorId);

    void redirectToGemsOfTonk();

    void redirectToNewsList();

    void redirectToNewsDetail(String id);

    void youTubeViedoOnline(String youtubeId);

    void redirectToGemsOfTonkDeatil(String aboutUs, String id);

    void redirectToYoutubVideo(String youtubeId, String YoutubName, String url);

    void redirectToAllCatgorie();
}
