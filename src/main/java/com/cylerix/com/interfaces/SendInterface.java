package com.cylerix.com.interfaces;

/**
 * Navigation calls that fragments and adapters make on their host. DashbordActivity implements
 * every one, so the context they cast must be that activity.
 */
public interface SendInterface {

    void redirectToHome();

    void redirectToFragmentVendorCatogryList(String categoryId, String isFrom);

    void redirectToFragmentCatgoryDetail(String vendorId, String isFrom, String categoryId, String vendorName);

    void redirectToGemsOfTonk();

    void redirectToNewsList();

    void redirectToNewsDetail(String id);

    void youTubeViedoOnline(String youtubeId);

    void redirectToGemsOfTonkDeatil(String id, String name);

    void redirectToYoutubVideo(String youtubeId, String id, String isFrom);

    void redirectToAllCatgorie();
}
