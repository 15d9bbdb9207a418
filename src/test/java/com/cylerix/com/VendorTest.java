/*
 * Tests the vendor list and vendor detail screens by driving the activity, with a server answer
 * queued ahead of each action that sends a request and the request's form fields checked after it.
 * openList and openDetail open the two screens through the activity's redirect methods and assert
 * the apitype and id that go out. rows flattens the list adapter into one string so that ad
 * placement and filtering can be compared in a single assertion. vendors builds vendor-list bodies
 * of any size. Every test calls open() first.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.fragments.FragmentAllCategorys;
import com.cylerix.com.fragments.FragmentCatgoryVendorDetail;
import com.cylerix.com.fragments.FragmentCatgoryVendorList;
import com.cylerix.com.fragments.FragmentHome;

import org.junit.Test;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VendorTest extends CatalogTestBase {

    /**
     * Opens the category's vendor list and checks the request it sends. isFrom decides where back
     * leads: the back-key test shows "3" returning to all categories and "0" returning home.
     */
    RecyclerView openList(String id, String isFrom) throws Exception {
        activity.redirectToFragmentVendorCatogryList(id, isFrom);
        Map<String, String> form = form();
        assertEquals("GETVENDORSLIST", form.get("apitype"));
        assertEquals(id, form.get("vendorcategoryid"));
        return view(R.id.recycler_catgoryView);
    }

    /** Each row as the adapter binds it: "ad:" + ad name, or the vendor name. */
    String rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position keeps one row's bind from leaking into the next. Ad and
            // vendor rows share one item view, so view type 0 serves both.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            boolean ad = row.findViewById(R.id.layoutAdvertig).getVisibility() == View.VISIBLE;
            // Each row must show exactly one of its two layouts: the ad layout visible exactly
            // when the vendor layout is gone.
            assertEquals(ad, row.findViewById(R.id.layoutVendor).getVisibility() == View.GONE);
            out.append(i > 0 ? " " : "").append(ad ? "ad:" + text(row, R.id.AddName) : text(row, R.id.tvGmsTitle));
        }
        return out.toString();
    }

    /** A vendor list answer with vendors v0..v(n-1) and one ad per image given (empty = no image). */
    static String vendors(int n, String... adImages) {
        StringBuilder v = new StringBuilder(), a = new StringBuilder();
        // Vendor i gets id "i", name "vi" and rating "4", so vendors(3) lists v0, v1 and v2.
        for (int i = 0; i < n; i++)
            v.append(i > 0 ? "," : "").append("{\"id\":\"").append(i).append("\",\"vendorName\":\"v").append(i).append("\",\"rating\":\"4\",\"description\":\"d\",\"image\":\"x.png\"}");
        for (int i = 0; i < adImages.length; i++)
            a.append(i > 0 ? "," : "").append("{\"name\":\"a").append(i).append("\",\"image\":\"").append(adImages[i]).append("\"}");
        // For example, vendors(1, "0.png") gives a vendorList holding v0 and an advertisementList
        // holding ad a0 with image 0.png.
        return "{\"status\":\"Success\",\"data\":{\"vendorList\":[" + v + "],\"advertisementList\":[" + a + "]}}";
    }

    @Test
    public void listShowsVendorsUnderHeaderAdAndOpensDetail() throws Exception {
        open();
        answer("vendors_101");
        RecyclerView list = openList("101", "3");
        assertEquals("ad:Festival sale at City Mall Shree Bhojnalaya Highway Dhaba Green Leaf Cafe", rows(list));
        // Row 1 is the first vendor, because row 0 is the header ad.
        View first = row(list, 1);
        assertEquals("Rating 4.3", text(first, R.id.tvRating));
        assertTrue(loaded(first.findViewById(R.id.gems_img)).endsWith("/images/vendor/bhojnalaya1.png"));
        assertTrue(loaded(row(list, 0).findViewById(R.id.ivAddImage)).endsWith("/images/advertisement/ad_mall.png"));
        assertEquals("Vendor List", activity.getSupportActionBar().getTitle());

        // Clicking a vendor sends VENDORDETAILS with that vendor's id and replaces the list with
        // the detail screen, which is titled with the vendor name.
        answer("vendor_1");
        first.findViewById(R.id.layoutVendor).performClick();
        Map<String, String> form = form();
        assertEquals("VENDORDETAILS", form.get("apitype"));
        assertEquals("1", form.get("vendorid"));
        assertTrue(screen() instanceof FragmentCatgoryVendorDetail);
        assertEquals("Shree Bhojnalaya", activity.getSupportActionBar().getTitle());
    }

    /**
     * With seven vendors and three ads that have images, a0 heads the list, a1 goes before v3 and
     * a2 before v6. With only two ads, v6 follows v5 with no ad row.
     */
    @Test
    public void adRowGoesBeforeEveryThirdVendorWhileAdsLast() throws Exception {
        open();
        answerBody(vendors(7, "0.png", "1.png", "2.png"));
        RecyclerView list = openList("5", "0");
        assertEquals("ad:a0 v0 v1 v2 ad:a1 v3 v4 v5 ad:a2 v6", rows(list));
        // a reload (GO with no text) places the ads as the first load does
        answerBody(vendors(7, "0.png", "1.png", "2.png"));
        view(R.id.tvSearchGO).performClick();
        // The reload's request is read here only so that the next answer lines up; its fields are
        // not checked.
        form();
        assertEquals("ad:a0 v0 v1 v2 ad:a1 v3 v4 v5 ad:a2 v6", rows(list));
        answerBody(vendors(7, "0.png", "1.png"));
        assertEquals("ad:a0 v0 v1 v2 ad:a1 v3 v4 v5 v6", rows(openList("5", "0")));
        // no header for an ad without image; the inline ads still start at the second ad
        answerBody(vendors(7, "", "1.png", "2.png"));
        // The first ad has no image, so no header appears, yet a1 still goes before v3. Inline ads
        // are counted from the second ad whether or not a header is shown.
        assertEquals("v0 v1 v2 ad:a1 v3 v4 v5 ad:a2 v6", rows(openList("5", "0")));
    }

    /**
     * A search posts SEARCHRECORD with the text plus the user id and mobile number. The results
     * keep the header ad and show only the matching vendor.
     */
    @Test
    public void searchRecordsTextThenFiltersAndEmptyTextReloads() throws Exception {
        open();
        answer("vendors_101");
        RecyclerView list = openList("101", "0");
        EditText search = view(R.id.etSearch);
        search.setText("DHA");
        answer("search");
        view(R.id.tvSearchGO).performClick();
        Map<String, String> form = form();
        assertEquals("SEARCHRECORD", form.get("apitype"));
        assertEquals("DHA", form.get("searchtext"));
        assertEquals("7", form.get("userid"));
        assertEquals("9876543210", form.get("mobile"));
        assertEquals("ad:Festival sale at City Mall Highway Dhaba", rows(list));

        // With empty text, GO loads the full list for the same category again instead of
        // searching.
        search.setText("");
        answer("vendors_101");
        view(R.id.tvSearchGO).performClick();
        assertEquals("101", form().get("vendorcategoryid"));
        assertEquals("ad:Festival sale at City Mall Shree Bhojnalaya Highway Dhaba Green Leaf Cafe", rows(list));
    }

    /**
     * An empty vendor list shows the no-record view and hides both the search bar and the list.
     * alertMessage() gives an empty string, so no error alert is raised.
     */
    @Test
    public void noVendorsShowsNoRecordAndNoSearchBar() throws Exception {
        open();
        answer("vendors_none");
        RecyclerView list = openList("105", "0");
        assertEquals(View.VISIBLE, view(R.id.noRecordFound).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutSearch).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("", alertMessage());
    }

    /**
     * Back from the list sends the request of the screen it returns to: all categories for isFrom
     * "3", the home dashboard for "0".
     */
    @Test
    public void backKeyReturnsWhereTheListWasOpenedFrom() throws Exception {
        open();
        answer("vendors_101");
        openList("101", "3");
        answer("cat_all");
        back();
        assertEquals("GETALLCATEGORY", form().get("apitype"));
        assertTrue(screen() instanceof FragmentAllCategorys);

        answer("vendors_101");
        openList("101", "0");
        answer("home_empty");
        back();
        assertEquals("getdashboarddata", form().get("apitype"));
        assertTrue(screen() instanceof FragmentHome);
    }

    void openDetail() throws Exception {
        // The arguments are vendor id 1, isFrom "3", category 101 and the vendor name. These set
        // where back leads later.
        activity.redirectToFragmentCatgoryDetail("1", "3", "101", "Shree Bhojnalaya");
        Map<String, String> form = form();
        assertEquals("VENDORDETAILS", form.get("apitype"));
        assertEquals("1", form.get("vendorid"));
    }

    @Test
    public void detailShowsVendorAndStartsMapDialerAndPager() throws Exception {
        open();
        answer("vendor_1");
        openDetail();
        View v = screen().getView();
        assertEquals("Ramesh Saini", text(v, R.id.tvOwnerName));
        assertEquals("9000000111", text(v, R.id.tvNumber));
        assertEquals("9000000112", text(v, R.id.tvAlternativeNumber));
        assertEquals("Near Ghanta Ghar, Main Bazaar", text(v, R.id.tvAddress));
        assertEquals("Tonk", text(v, R.id.tvCity));
        assertEquals("Bada Bazaar", text(v, R.id.tvArea));
        assertEquals("Thali, snacks, lassi", text(v, R.id.tvProduct));
        assertEquals("Rating 4.3", text(v, R.id.tvRating));

        view(R.id.ivMapView).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI carries the coordinates, a query of the same coordinates with the vendor
        // name URL-encoded, and zoom level 16.
        assertEquals("geo:26.166,75.7885?q=26.166%2C75.7885(Shree%20Bhojnalaya)&z=16", map.getDataString());
        view(R.id.imgMob1).performClick();
        assertEquals("tel:9000000111", shadowOf(activity).getNextStartedActivity().getDataString());
        // Both number icons start a tel: URI. This test checks the action only for the second
        // icon, which is ACTION_DIAL.
        view(R.id.imgMob2).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000112", dial.getDataString());

        ViewPager slider = view(R.id.view_pager);
        assertEquals(2, slider.getAdapter().getCount());
        // Tapping a slide opens a dialog whose own pager holds the same two images. settle() runs
        // before the dialog is looked up.
        slider.getChildAt(0).findViewById(R.id.ivSlide).performClick();
        settle();
        Dialog pager = latestDialog();
        ViewPager images = pager.findViewById(R.id.pagerImages);
        assertEquals(2, images.getAdapter().getCount());
        assertTrue(loaded(images.getChildAt(0).findViewById(R.id.backgroundImage)).endsWith("/images/vendor/bhojnalaya1.png"));
        pager.dismiss();

        // Back from the detail reloads the list of category 101. A second back then reaches all
        // categories, because the detail was opened with isFrom "3".
        answer("vendors_101");
        back();
        assertEquals("101", form().get("vendorcategoryid"));
        assertTrue(screen() instanceof FragmentCatgoryVendorList);
        answer("cat_all");
        back();
        assertEquals("GETALLCATEGORY", form().get("apitype"));
    }

    @Test
    public void emptyRatingClearsRecycledRowAndDetailStillShows() throws Exception {
        open();
        // Only v1's rating is emptied. The replace matches the "v1" name just before it, so v0
        // keeps rating 4.
        answerBody(vendors(2).replace("v1\",\"rating\":\"4", "v1\",\"rating\":\""));
        RecyclerView list = openList("5", "0");
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        // Binding row 0 and then row 1 into the same holder checks that an empty rating clears the
        // text and the bar instead of keeping row 0's values.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.tvRating));
        assertEquals(0f, ((RatingBar) holder.itemView.findViewById(R.id.ratingBar)).getRating(), 0f);

        // A detail answer with its "4.3" rating removed must still bind the other fields.
        answerBody(json("vendor_1").replace("4.3", ""));
        openDetail();
        assertEquals("Ramesh Saini", text(screen().getView(), R.id.tvOwnerName));
    }

    @Test
    public void detailErrorsShowAlerts() throws Exception {
        open();
        // HTTP 500 shows the MsgNotResponse alert.
        server.enqueue(new MockResponse().setResponseCode(500));
        openDetail();
        assertEquals(activity.getString(R.string.MsgNotResponse), alertMessage());

        // A body that is not JSON still shows a dialog with an OK button.
        answerBody("<html>");
        openDetail();
        assertTrue(latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.btnDialogOk));

        // An error answer from the server has its own message shown as the alert.
        answer("vendor_99");
        openDetail();
        assertEquals("No vendor with id 99", alertMessage());
    }
}
