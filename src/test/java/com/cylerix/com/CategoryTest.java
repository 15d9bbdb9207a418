/*
 * Drives the all-categories screen inside the dashboard against recorded server answers. Each step
 * queues a JSON answer before the action that makes the screen post, then reads that POST's form
 * to see which API was called. openCategories is the shared entry both tests use after open(). The
 * tests then cover case-insensitive filtering, the subcategory popup, moving on to the vendor
 * list, and the two ways back home.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.fragments.FragmentCatgoryVendorList;
import com.cylerix.com.fragments.FragmentHome;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoryTest extends CatalogTestBase {

    /**
     * The answer must be queued before the redirect, because the server hands out answers in queue
     * order and form() waits for the POST the redirect makes; the method then returns the new
     * screen's category list.
     */
    RecyclerView openCategories() throws Exception {
        answer("cat_all");
        activity.redirectToAllCatgorie();
        assertEquals("GETALLCATEGORY", form().get("apitype"));
        return view(R.id.catgoryAllView);
    }

    @Test
    public void searchAndSubcategoryPopupLeadToVendorList() throws Exception {
        open();
        RecyclerView list = openCategories();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Food", text(row(list, 0), R.id.tvName));
        assertEquals("Travel", text(row(list, 2), R.id.tvName));
        assertTrue(loaded(row(list, 1).findViewById(R.id.popupImage)).endsWith("/images/category/health.png"));

        EditText search = view(R.id.etSearch);
        search.setText("zzz");
        // A search with no match hides the list as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        // Upper-case "TRAV" still matches "Travel", so the filter ignores case, leaving exactly
        // one row.
        search.setText("TRAV");
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Dialog popup = latestDialog();
        assertEquals("Travel", text(popup.findViewById(android.R.id.content), R.id.tvTitle));
        // For Travel the popup shows the empty-state image instead of the subcategory list.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ivNoRecoredFound).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.recViewSubcatgory).getVisibility());
        popup.dismiss();

        // Clearing the search restores the full list, so row 0 is "Food" again and its popup has
        // subcategories.
        search.setText("");
        settle();
        row(list, 0).performClick();
        settle();
        popup = latestDialog();
        RecyclerView subs = popup.findViewById(R.id.recViewSubcatgory);
        assertEquals(View.GONE, popup.findViewById(R.id.ivNoRecoredFound).getVisibility());
        assertEquals("Sweet Shops", text(row(subs, 1), R.id.tvName));
        // Queued before the click because tapping a subcategory posts GETVENDORSLIST at once; row
        // 1, "Sweet Shops", goes out as vendorcategoryid 102 and closes the popup.
        answer("vendors_101");
        row(subs, 1).performClick();
        Map<String, String> form = form();
        assertFalse(popup.isShowing());
        assertEquals("GETVENDORSLIST", form.get("apitype"));
        assertEquals("102", form.get("vendorcategoryid"));
        assertTrue(screen() instanceof FragmentCatgoryVendorList);
    }

    @Test
    public void backButtonAndBackKeyGoHome() throws Exception {
        open();
        openCategories();
        // Both the on-screen back button and the back key reload home with getdashboarddata, so
        // each needs its own home_empty answer queued first.
        answer("home_empty");
        view(R.id.btnBack).performClick();
        assertEquals("getdashboarddata", form().get("apitype"));
        assertTrue(screen() instanceof FragmentHome);

        openCategories();
        answer("home_empty");
        back();
        assertEquals("getdashboarddata", form().get("apitype"));
        assertTrue(screen() instanceof FragmentHome);
    }
}
