/*
 * Robolectric tests drive the gems list and gem detail screens of the dashboard against mock HTTP
 * answers. They check the form each screen posts, the rows and sliders it binds, and the popups,
 * video intent and back navigation it triggers. Each test opens the dashboard, sets up the answer
 * before the action that sends the request, and only then reads the posted form, so that order
 * must hold. The last test checks that a reply arriving after the dashboard is destroyed raises no
 * alert.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.activity.YouTubVideoActivity;
import com.cylerix.com.fragments.FragmentGemsOfTonkDetail;
import com.cylerix.com.fragments.FragmentGmsOfTonkList;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GemsTest extends CatalogTestBase {

    /** The image shown by the newest full-screen popup. */
    String popupImage() throws Exception {
        // The caller must have just tapped something that opens a dialog; settle lets that pending
        // work run so latestDialog finds it, and dismissing it leaves the screen clear for the
        // next tap.
        settle();
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        popup.dismiss();
        return loaded(popup.findViewById(R.id.ivPopupImage));
    }

    @Test
    public void listShowsGemsAndSliderAndOpensDetail() throws Exception {
        open();
        answer("gems");
        activity.redirectToGemsOfTonk();
        // The list request must be labelled GEMSLIST, and the answer holds three gems, so the
        // adapter reports 3 items.
        assertEquals("GEMSLIST", form().get("apitype"));
        RecyclerView list = view(R.id.recycler_catgoryView);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Prakash Meena", text(second, R.id.tvName));
        assertEquals("Science", text(second, R.id.tvPostName));
        // For this row the address view is hidden with GONE rather than shown empty.
        assertEquals(View.GONE, second.findViewById(R.id.tvAddress).getVisibility());
        assertTrue(loaded(second.findViewById(R.id.profile_image)).endsWith("/images/gems/prakash.png"));

        ViewPager slider = view(R.id.view_pager);
        assertEquals(2, slider.getAdapter().getCount());
        assertTrue(loaded(slider.getChildAt(0).findViewById(R.id.ivSlide)).endsWith("/images/gemsslider/gems_slide1.png"));
        // Tapping a slide opens a dialog whose pager holds both slides; its first child shows the
        // image of the tapped slide.
        slider.getChildAt(0).findViewById(R.id.ivSlide).performClick();
        settle();
        ViewPager pager = latestDialog().findViewById(R.id.pagerImages);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(loaded(pager.getChildAt(0).findViewById(R.id.backgroundImage)).endsWith("/images/gemsslider/gems_slide1.png"));
        latestDialog().dismiss();

        // The detail answer is set up before the tap because the tap itself posts GEMSDETAILS with
        // the tapped gem's id, which is 1 for row 0.
        answer("gem_1");
        row(list, 0).performClick();
        Map<String, String> form = form();
        assertEquals("GEMSDETAILS", form.get("apitype"));
        assertEquals("1", form.get("id"));
        assertTrue(screen() instanceof FragmentGemsOfTonkDetail);
        assertEquals("Ayesha Khan", activity.getSupportActionBar().getTitle());
    }

    /**
     * Opens a gem's detail directly and checks the posted form, so callers must set up the detail
     * answer first.
     */
    void openDetail(String id) throws Exception {
        activity.redirectToGemsOfTonkDeatil(id, "Gem");
        Map<String, String> form = form();
        assertEquals("GEMSDETAILS", form.get("apitype"));
        assertEquals(id, form.get("id"));
    }

    @Test
    public void detailShowsGemWithPopupsAndMediaStrip() throws Exception {
        open();
        answer("gem_1");
        openDetail("1");
        View v = screen().getView();
        assertEquals("Ayesha Khan", text(v, R.id.tvName));
        assertEquals("Rashid Khan", text(v, R.id.tvFather));
        assertEquals("9000000301", text(v, R.id.tvMobile));
        assertEquals("Sports", text(v, R.id.tvCatgory));
        assertEquals("14 Aug 1996", text(v, R.id.tvDob));
        assertEquals("Tonk, Rajasthan", text(v, R.id.tvCityState));
        assertEquals("ayesha.khan@example.com", text(v, R.id.tvEmail));
        assertEquals("Sports", text(v, R.id.tvField));
        assertEquals("Civil Lines", text(v, R.id.tvAddress));
        assertTrue(text(v, R.id.tvDescrptionDetail).startsWith("National level athlete"));

        // Cover and profile taps each open a full-screen popup; popupImage dismisses each one, so
        // the next tap's dialog is the newest.
        view(R.id.ivCoverImage).performClick();
        assertTrue(popupImage().endsWith("/images/gemscover/ayesha_cover.png"));
        view(R.id.profile_image).performClick();
        assertTrue(popupImage().endsWith("/images/gems/ayesha.png"));

        RecyclerView strip = view(R.id.listTimlineNews);
        assertEquals(3, strip.getAdapter().getItemCount());
        // The video badge shows only on video entries: item 0 is an image and item 2 a video.
        assertEquals(View.GONE, row(strip, 0).findViewById(R.id.ivIsVideo).getVisibility());
        assertEquals(View.VISIBLE, row(strip, 2).findViewById(R.id.ivIsVideo).getVisibility());
        // An image item opens a popup, while a video item starts the video activity with its key,
        // the gem id as isUserid and the fragment name as isFrom.
        row(strip, 1).performClick();
        assertTrue(popupImage().endsWith("/images/gemsdetail/ayesha_d2.png"));
        row(strip, 2).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("ayshVid0001", video.getStringExtra("videoKey"));
        assertEquals("1", video.getStringExtra("isUserid"));
        assertEquals("FragmentGemsOfTonkDetail", video.getStringExtra("isFrom"));

        // Going back from the detail reloads the list, so the list answer must be set up before
        // back().
        answer("gems");
        back();
        assertEquals("GEMSLIST", form().get("apitype"));
        assertTrue(screen() instanceof FragmentGmsOfTonkList);
    }

    @Test
    public void gemWithoutDateDescriptionOrMediaHidesStrip() throws Exception {
        open();
        answer("gem_3");
        openDetail("3");
        // With no description the fixed placeholder text is shown, and with no media the whole
        // image and video layout is hidden.
        assertEquals("Description Not Available", text(screen().getView(), R.id.tvDescrptionDetail));
        assertEquals(View.GONE, view(R.id.layoutImageVideo).getVisibility());
    }

    @Test
    public void detailAnswerAfterTheDashboardClosedLoadsNothing() throws Exception {
        open();
        // The one-second header delay keeps the reply in flight while the dashboard is paused,
        // stopped and destroyed; sleeping 1.2 s lets it arrive afterwards, and an empty alert
        // message shows that the late answer had no effect.
        server.enqueue(new MockResponse().setBody(json("gem_1")).setHeadersDelay(1, TimeUnit.SECONDS));
        openDetail("1");
        dashboardController.pause().stop().destroy();
        Thread.sleep(1200);
        settle();
        assertEquals("", alertMessage());
    }
}
