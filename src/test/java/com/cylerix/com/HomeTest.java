/*
 * Robolectric tests cover the dashboard's two home fragments, FragmentHome and FragmentHome11,
 * which fill the same widgets from one getdashboarddata answer. Those widgets are a three-column
 * category grid, a two-column emergency grid, a news marquee, a top-news pager with dot indicators
 * and subcategory popups. assertHome holds the checks common to both homes. The tests add
 * vendor-list navigation, social and directory links, the exit dialog and arrow scrolling. They
 * also check that each home shown, including ones restored from the back stack, loads afresh and
 * starts two timer threads while the replaced home's timers end. The static helpers here are also
 * used by other test classes.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.PhonDirectoryActivity;
import com.cylerix.com.fragments.FragmentCatgoryVendorList;
import com.cylerix.com.fragments.FragmentGmsOfTonkList;
import com.cylerix.com.fragments.FragmentHome;
import com.cylerix.com.fragments.FragmentHome11;
import com.cylerix.com.networks.AppGlobal;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screens against the stand-in's dashboard, trimmed to 16 categories and 3 emergencies so
 * both grids drop their leading entries (Food; Police).
 */
public class HomeTest extends AppTestBase {
    /**
     * The marquee joins these two headlines, each followed by two spaces, as assertHome checks.
     */
    static final String NEWS1 = "Water supply in wards 4 to 9 will stay off on Sunday from 10 am to 2 pm for pipeline repairs.";
    static final String NEWS2 = "Free eye check-up camp at the District Hospital on Saturday.";

    /** An HTTP error for a call the test does not follow. */
    static void noAnswer(MockWebServer server) {
        // Queueing a 404 gives that call a reply of its own, so answers queued later still line up
        // with the calls they are meant for.
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    /**
     * The fragment currently in the dashboard's content container, or null when none is there.
     */
    static Fragment shown(DashbordActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The server path of the image Glide was asked to load, e.g. "images/news/a.png". */
    static String imagePath(View view) throws Exception {
        String url = glideModel(view).toString();
        return url.substring(url.indexOf("/images/") + 1);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Only works for a bound position: findViewHolderForAdapterPosition returns null for rows
        // not laid out, and this line would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that the newest dialog is a subcategory popup with the given title and row names;
     * with no rows the no-record image must be VISIBLE, otherwise GONE.
     */
    private void assertPopup(String title, String... rows) throws Exception {
        settle();
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals(title, text(popup.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView list = popup.findViewById(R.id.recViewSubcatgory);
        assertEquals(rows.length == 0 ? View.VISIBLE : View.GONE, popup.findViewById(R.id.ivNoRecoredFound).getVisibility());
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], text(row(list, i), R.id.tvName));
    }

    private int createdFrom(View dot) {
        // Reads, through Robolectric's shadow, which drawable resource the dot's current image was
        // created from.
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    /** Checks the grids, marquee and dots both home classes fill from the same answer; taps category 0. */
    private void assertHome(DashbordActivity a) throws Exception {
        RecyclerView categories = a.findViewById(R.id.catgoryItemView);
        // The adapter is set only once the dashboard answer has been applied, so waiting for it
        // means the data is bound.
        await(() -> categories.getAdapter() != null);
        assertEquals(NEWS1 + "  " + NEWS2 + "  ", text(a.getWindow().getDecorView(), R.id.tvHeadingTop));
        GridLayoutManager grid = (GridLayoutManager) categories.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Sixteen categories minus the dropped leading one leave 15 rows in a span of 3, starting
        // at Health.
        assertEquals(15, categories.getAdapter().getItemCount());
        assertEquals("Health", text(row(categories, 0), R.id.tvcatgoryName));
        RecyclerView emergencies = a.findViewById(R.id.onlineOfferView);
        assertEquals(2, ((GridLayoutManager) emergencies.getLayoutManager()).getSpanCount());
        // Three emergencies minus the dropped first one leave 2, with Fire second.
        assertEquals(2, emergencies.getAdapter().getItemCount());
        assertEquals("Fire", text(row(emergencies, 1), R.id.tvcatgoryName));

        LinearLayout dots = a.findViewById(R.id.viewPagerCountDots);
        assertEquals(2, dots.getChildCount());
        ViewPager topNews = a.findViewById(R.id.view_pager);
        // Moving to page 1 without animation must swap the dots: dot 0 goes back to the unselected
        // drawable and dot 1 takes the selected one.
        topNews.setCurrentItem(1, false);
        assertEquals(R.drawable.nonselecteditem_dot, createdFrom(dots.getChildAt(0)));
        assertEquals(R.drawable.selecteditem_dot, createdFrom(dots.getChildAt(1)));

        row(categories, 0).performClick();
        assertPopup("Health", "Clinics", "Chemists");
        // Dismissed so that later latestDialog calls see newer dialogs.
        latestDialog().dismiss();
    }

    @Test
    public void homeShowsDashboardAndOpensVendorList() throws Exception {
        login();
        answer("home");
        DashbordActivity a = dashboard();
        // The dashboard's first request must be getdashboarddata.
        assertEquals("getdashboarddata", nextForm().get("apitype"));
        assertHome(a);
        RecyclerView categories = a.findViewById(R.id.catgoryItemView);
        row(categories, 4).performClick();
        // Row 4's popup has no rows, so assertPopup expects the no-record image.
        assertPopup("Travel");
        latestDialog().dismiss();

        RecyclerView emergencies = a.findViewById(R.id.onlineOfferView);
        row(emergencies, 0).performClick();
        assertPopup("Hospital", "Government Hospitals", "Ambulance");
        Dialog popup = latestDialog();
        // The vendor-list call from the subcategory tap gets the 404, since only its posted form
        // matters here.
        noAnswer(server);
        row(popup.findViewById(R.id.recViewSubcatgory), 1).performClick();
        // The tap closes the popup and stores the chosen subcategory name in AppGlobal without
        // waiting for any reply.
        assertFalse(popup.isShowing());
        assertEquals("Ambulance", AppGlobal.VendorCategoryName);
        settle();
        assertEquals("204", nextForm().get("vendorcategoryid"));
        assertTrue(shown(a) instanceof FragmentCatgoryVendorList);
    }

    @Test
    public void homeLinksIconsAndBack() throws Exception {
        login();
        answer("home");
        DashbordActivity a = dashboard();
        await(() -> ((RecyclerView) a.findViewById(R.id.catgoryItemView)).getAdapter() != null);
        // Each row lists the view id, the expected intent action, the data URI and the target
        // package, which is null when the intent sets none.
        Object[][] links = {
                {R.id.ivFacebook, Intent.ACTION_VIEW, "https://www.facebook.com/citydesknews", null},
                {R.id.ivWhatsapp, Intent.ACTION_SENDTO, "smsto:9000000100", "com.whatsapp"},
                {R.id.ivInstagram, Intent.ACTION_VIEW, "http://instagram.com/_u/citydesknews", "com.instagram.android"},
                {R.id.ivYoutub, Intent.ACTION_VIEW, "vnd.youtube:UCcitydesk0000000000news", null}};
        for (Object[] link : links) {
            a.findViewById((int) link[0]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(link[1], intent.getAction());
            assertEquals(link[2], intent.getDataString());
            assertEquals(link[3], intent.getPackage());
        }
        a.findViewById(R.id.ivphonDirectory).performClick();
        assertEquals(PhonDirectoryActivity.class, nextStarted(a));

        View home = shown(a).getView();
        // Back pressed on the home's view raises an exit confirmation, and its negative button
        // must only close it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = latestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want to exit ?", text(exit.getWindow().getDecorView(), android.R.id.message));
        ((androidx.appcompat.app.AlertDialog) exit).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(exit.isShowing());

        noAnswer(server);
        a.findViewById(R.id.ivGemsOfTonk).performClick();
        settle();
        assertTrue(shown(a) instanceof FragmentGmsOfTonkList);
        // The gems tap posts GEMSLIST after the home's own request, which is still waiting in the
        // form queue, so one form is skipped first.
        nextForm(); // the home's own call
        assertEquals("GEMSLIST", nextForm().get("apitype"));
    }

    @Test
    public void secondHomeClassShowsSameDataAndScrolls() throws Exception {
        login();
        // Two home answers: one for the FragmentHome the dashboard opens and one for the
        // FragmentHome11 that replaces it.
        answer("home");
        answer("home");
        DashbordActivity a = dashboard();
        settle();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentHome11()).commit();
        settle();
        assertTrue(shown(a) instanceof FragmentHome11);
        assertHome(a);

        RecyclerView categories = a.findViewById(R.id.catgoryItemView);
        GridLayoutManager grid = (GridLayoutManager) categories.getLayoutManager();
        // The right arrow scrolls the grid to its end, so the last fully visible position becomes
        // 14 of 15 rows; idling two seconds lets the smooth scroll finish.
        a.findViewById(R.id.imgRight).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(14, grid.findLastCompletelyVisibleItemPosition());
        a.findViewById(R.id.imgLeft).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, grid.findFirstCompletelyVisibleItemPosition());

        noAnswer(server);
        // A fresh FragmentHome11 whose request gets a 404 must show the no-response alert, and the
        // arrows must then work without data and without leaving that home.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentHome11()).commit();
        await(() -> alertMessage().equals(a.getString(R.string.MsgNotResponse)));
        a.findViewById(R.id.imgRight).performClick();
        a.findViewById(R.id.imgLeft).performClick();
        assertTrue(shown(a) instanceof FragmentHome11);
    }

    /** Live java.util.Timer threads; the home sliders run on them. */
    private static Set<Thread> timers() {
        Set<Thread> set = new HashSet<>();
        // java.util.Timer names its unnamed threads "Timer-" followed by a number, which is what
        // this filter matches.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) set.add(t);
        return set;
    }

    /**
     * Timer threads already counted, so that each swapHome sees only the ones started by its new
     * home.
     */
    private Set<Thread> seen;

    /** Shows another home by CHANGE and checks it; the timers LEFT by the home taken off screen end. */
    private Set<Thread> swapHome(DashbordActivity a, Set<Thread> left, Runnable change) throws Exception {
        change.run();
        settle();
        assertHome(a);
        row(a.findViewById(R.id.onlineOfferView), 0).performClick();
        assertPopup("Hospital", "Government Hospitals", "Ambulance");
        latestDialog().dismiss();
        // Every timer of the replaced home must end within two seconds of the swap.
        for (Thread t : left) {
            t.join(2000);
            assertFalse(t.isAlive());
        }
        // New timers are those alive now and not yet in seen; the new home must have started two,
        // and these are then added to seen.
        Set<Thread> started = timers();
        started.removeAll(seen);
        seen.addAll(started);
        assertEquals(2, started.size());
        return started;
    }

    @Test
    public void homesBackFromBackStackLoadAfreshAndStopTimers() throws Exception {
        login();
        // Five answers, one per home shown, because the two homes restored from the back stack
        // must also request their data again.
        for (int i = 0; i < 5; i++) answer("home");
        // Timers alive before the dashboard opens are left out of every count.
        seen = timers();
        DashbordActivity a = dashboard();
        FragmentManager fm = a.getSupportFragmentManager();
        // The first swap changes nothing and checks the home the dashboard opened itself, with no
        // earlier timers to wait for.
        Set<Thread> timers = swapHome(a, Set.of(), () -> { });
        timers = swapHome(a, timers, () -> fm.beginTransaction().replace(R.id.fragment_place, new FragmentHome11()).addToBackStack(null).commit());
        timers = swapHome(a, timers, () -> fm.beginTransaction().replace(R.id.fragment_place, new FragmentHome()).addToBackStack(null).commit());
        // Popping the stack brings back FragmentHome11, which must request its data and start
        // timers anew.
        timers = swapHome(a, timers, fm::popBackStack);
        assertTrue(shown(a) instanceof FragmentHome11);
        swapHome(a, timers, fm::popBackStack);
        assertTrue(shown(a) instanceof FragmentHome);
    }
}
