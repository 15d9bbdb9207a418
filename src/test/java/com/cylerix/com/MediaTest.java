/*
 * Robolectric tests cover video and image viewing reached from the home and gems screens. Top-news
 * pages open an embedded video fragment over the home, and the video activity lists related
 * videos. The tests also cover the advertisement popup and the gems slider's pager dialog.
 * Playback is checked through the URL each WebView last loaded, and images through the model Glide
 * received. Each test starts from home(), which logs in, opens the dashboard with a home answer
 * and waits for the advertisement pager's adapter.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.YouTubVideoActivity;
import com.cylerix.com.adpters.MyPagerAdapter;
import com.cylerix.com.fragments.FragmentHome;
import com.cylerix.com.fragments.FragmentNewYouTube;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.cylerix.com.HomeTest.imagePath;
import static com.cylerix.com.HomeTest.row;
import static com.cylerix.com.HomeTest.shown;
import static com.cylerix.com.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos and image dialogs, reached from the home and gems screens. */
public class MediaTest extends AppTestBase {

    private DashbordActivity home() throws Exception {
        login();
        answer("home");
        DashbordActivity a = dashboard();
        // Once the ad pager has an adapter the dashboard answer is bound, so the page taps below
        // find pages to click.
        await(() -> ((ViewPager) a.findViewById(R.id.view_pagerADD)).getAdapter() != null);
        return a;
    }

    /** Taps the image of the pager's page that was added first (page 0 on a pager filled after layout). */
    private void tapPage(DashbordActivity a, int pagerId, int child) throws Exception {
        ((ViewGroup) a.findViewById(pagerId)).getChildAt(child).findViewById(R.id.ivSlide).performClick();
        // Lets the click's work run so that any dialog or fragment it opens is present.
        settle();
    }

    private String loaded(WebView web) {
        // The last URL loaded into the WebView, as recorded by Robolectric's shadow.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void topNewsVideoPlaysOverHomeAndCloses() throws Exception {
        DashbordActivity a = home();
        tapPage(a, R.id.view_pager, 0);
        // The video fragment becomes the shown fragment, while the home stays first in the
        // fragment manager's list.
        FragmentNewYouTube video = (FragmentNewYouTube) shown(a);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof FragmentHome);
        // The embed URL is the YouTube embed path followed by the key of the tapped page's video.
        assertEquals("https://www.youtube.com/embed/pipeVid0001", loaded(video.getView().findViewById(R.id.webView)));
        video.getView().findViewById(R.id.ivClose).performClick();
        settle();
        assertTrue(shown(a) instanceof FragmentHome);

        tapPage(a, R.id.view_pager, 1);
        video = (FragmentNewYouTube) shown(a);
        assertEquals("https://www.youtube.com/embed/eyecVid0001", loaded(video.getView().findViewById(R.id.webView)));
        // Back pressed on the video's view removes it, leaving only the home in the fragment
        // manager.
        video.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(a) instanceof FragmentHome);
        // A DOWN then UP back key on the activity asks for exit confirmation but must not finish
        // the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Are you sure you want to exit ?", text(latestDialog().getWindow().getDecorView(), android.R.id.message));
        assertFalse(a.isFinishing());
    }

    @Test
    public void videoActivityPlaysAndListsTheItemsVideos() throws Exception {
        DashbordActivity a = home();
        a.redirectToYoutubVideo("pipeVid0001", "1", "FragmentNewsDetail");
        // The redirect's intent is read from the shadow and reused to build the player, so its
        // extras reach the player unchanged.
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The videos answer is set before setup because creating the player posts GETVIDEOS with
        // the id and isFrom taken from the intent.
        answer("videos_news1");
        YouTubVideoActivity player = Robolectric.buildActivity(YouTubVideoActivity.class, intent).setup().get();
        nextForm(); // the home's own call
        Map<String, String> form = nextForm();
        assertEquals("GETVIDEOS", form.get("apitype"));
        assertEquals("1", form.get("id"));
        assertEquals("FragmentNewsDetail", form.get("isFrom"));
        WebView web = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/pipeVid0001", loaded(web));

        RecyclerView list = player.findViewById(R.id.videoList);
        // The list is filled by a later reply, so the test waits until both rows are laid out.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Council chairman on the water plan", text(row(list, 1), R.id.tvVideoTitle));
        assertEquals("13 May 2024", text(row(list, 1), R.id.tvDate));
        // Each thumbnail is the image host's /vi/<key>/0.jpg URL for that row's video key.
        assertEquals("https://img.youtube.com/vi/pipeVid0002/0.jpg", glideModel(row(list, 1).findViewById(R.id.ivVideoImage)));
        // Tapping a row loads that row's video into the same WebView instead of opening a new
        // screen.
        row(list, 1).performClick();
        assertEquals("https://www.youtube.com/embed/pipeVid0002", loaded(web));
        player.findViewById(R.id.btnBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void adPopupAndGemsSliderPager() throws Exception {
        DashbordActivity a = home();
        // The ad page opens a popup with the ad image, and its close button dismisses it.
        tapPage(a, R.id.view_pagerADD, 0);
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals("images/advertisement/ad_mall.png", imagePath(popup.findViewById(R.id.ivPopupImage)));
        popup.findViewById(R.id.btnClose).performClick();
        assertFalse(popup.isShowing());

        // The gems answer set up here also feeds the slider pages tapped below.
        answer("gems_slider");
        a.findViewById(R.id.ivGemsOfTonk).performClick();
        await(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter() != null);
        // Tapping child 1 of the slider opens the dialog pager already positioned at item 1.
        tapPage(a, R.id.view_pager, 1);
        Dialog pagerDialog = latestDialog();
        assertTrue(pagerDialog.isShowing());
        ViewPager pages = pagerDialog.findViewById(R.id.pagerImages);
        assertTrue(pages.getAdapter() instanceof MyPagerAdapter);
        assertEquals(1, pages.getCurrentItem());
        // Child order need not match page order, so the images are compared as a set.
        Set<String> shownImages = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) shownImages.add(imagePath(pages.getChildAt(i).findViewById(R.id.backgroundImage)));
        assertEquals(Set.of("images/gemsslider/gems_slide1.png", "images/gemsslider/gems_slide2.png"), shownImages);
        pagerDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(pagerDialog.isShowing());
    }
}
