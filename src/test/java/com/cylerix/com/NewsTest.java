/*
 * Robolectric tests cover the news list and news detail screens on the dashboard. Tapping the
 * marquee opens the list (GETTOPNEWS), whose rows show formatted dates and narrow by title as the
 * search text changes. Tapping a row opens the detail (NEWSDETAILS). The detail test checks the
 * cover and its popup, how strip taps swap the cover or start the video activity, and that back
 * reloads the list. Each answer is set up before the action that sends its request, and nextForm
 * then reads the posted form.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.YouTubVideoActivity;
import com.cylerix.com.fragments.FragmentNewsList;
import com.cylerix.com.networks.AppGlobal;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends ScreenTestBase {

    @Test
    public void listShowsDatedRowsSearchesTitlesAndOpensDetail() throws Exception {
        DashbordActivity activity = openDashboard();
        answer("news_list");
        // Tapping the top marquee opens the news list.
        activity.findViewById(R.id.tvHeadingTop).performClick();
        idle();
        assertEquals("GETTOPNEWS", nextForm().get("apitype"));
        RecyclerView list = activity.findViewById(R.id.recycler_catgoryView);
        await(() -> list.getChildCount() == 3);
        assertEquals("New water pipeline for eight wards", text(row(list, 0), R.id.tvGmsTitle));
        assertEquals("12 May 2024", text(row(list, 0), R.id.tvDate));
        assertEquals("08 May 2024", text(row(list, 2), R.id.tvDate));

        EditText search = activity.findViewById(R.id.etSearch);
        // Search ignores case: "EYE" leaves one row, clearing the text restores all three, and
        // "market" again leaves one.
        search.setText("EYE");
        await(() -> list.getChildCount() == 1);
        assertEquals("Eye camp treats 300 patients", text(row(list, 0), R.id.tvGmsTitle));
        search.setText("");
        await(() -> list.getChildCount() == 3);
        search.setText("market");
        await(() -> list.getChildCount() == 1);

        answer("news_detail");
        // After the "market" filter the only row shown is the news with id 3, so the detail
        // request carries that id.
        row(list, 0).performClick();
        idle();
        Map<String, String> form = nextForm();
        assertEquals("NEWSDETAILS", form.get("apitype"));
        assertEquals("3", form.get("id"));
    }

    @Test
    public void detailShowsItemCoverPopupStripAndGoesBack() throws Exception {
        DashbordActivity activity = openDashboard();
        answer("news_detail");
        activity.redirectToNewsDetail("1");
        idle();
        assertEquals("1", nextForm().get("id"));
        RecyclerView strip = activity.findViewById(R.id.listTimlineNews);
        await(() -> strip.getAdapter() != null);
        assertEquals("New water pipeline for eight wards", text(activity.getWindow().getDecorView(), R.id.tvNewsTitle));
        assertEquals("12 May 2024", text(activity.getWindow().getDecorView(), R.id.tvNewsDate));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tvNewsDeatil).startsWith("The municipal council"));
        // The strip holds four items; item 1 is an image and item 3 a video.
        assertEquals(4, strip.getAdapter().getItemCount());

        ImageView cover = activity.findViewById(R.id.ivCoverImage);
        assertEquals(AppGlobal.IMAGE_NEWS_URl + "pipeline1.png", glideModel(cover));
        cover.performClick();
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals(AppGlobal.IMAGE_NEWS_URl + "pipeline1.png", glideModel(popup.findViewById(R.id.ivPopupImage)));
        popup.dismiss();

        // Tapping a strip image swaps the cover to that image, and the cover popup then shows the
        // new one.
        row(strip, 1).performClick();
        assertEquals(AppGlobal.IMAGE_NEWS_URl + "pipeline2.png", glideModel(cover));
        cover.performClick();
        assertEquals(AppGlobal.IMAGE_NEWS_URl + "pipeline2.png", glideModel(latestDialog().findViewById(R.id.ivPopupImage)));
        latestDialog().dismiss();

        // Row 3 may be off screen, so the strip is scrolled and the test waits for its view
        // holder.
        strip.scrollToPosition(3);
        await(() -> row(strip, 3) != null);
        row(strip, 3).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("pipeVid0002", video.getStringExtra("videoKey"));
        assertEquals("1", video.getStringExtra("isUserid"));
        assertEquals("FragmentNewsDetail", video.getStringExtra("isFrom"));

        // Back reloads the list, so the list answer is set up first.
        answer("news_list");
        activity.findViewById(R.id.btnBack).performClick();
        idle();
        assertEquals("GETTOPNEWS", nextForm().get("apitype"));
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FragmentNewsList);
    }
}
