/*
 * Robolectric tests cover the notification list opened from the navigation drawer. Rows alternate
 * background shade and icon, dates are formatted, and an empty data array shows the no-record
 * image in place of the list. A reply arriving after the dashboard is destroyed shows no alert.
 * openFromDrawer sets up the reply body, fires the drawer item and checks the GETNOTIFICATION
 * request.
 */
package com.cylerix.com;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;

public class NotificationTest extends ScreenTestBase {

    private DashbordActivity openFromDrawer(String answer) throws Exception {
        DashbordActivity activity = openDashboard();
        // The body is queued before the drawer action because that action sends the request.
        answerBody(answer);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navNotification, 0);
        idle();
        assertEquals("GETNOTIFICATION", nextForm().get("apitype"));
        return activity;
    }

    @Test
    public void rowsAlternateAndShowFormattedDates() throws Exception {
        DashbordActivity activity = openFromDrawer(json("notifications"));
        RecyclerView list = activity.findViewById(R.id.recycler_catgoryView);
        await(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.noRecordFound).getVisibility());
        assertEquals("Water supply", text(row(list, 0), R.id.tvNotifictionTitle));
        assertEquals("11 May 2024", text(row(list, 0), R.id.tvDate));
        assertEquals("01 May 2024", text(row(list, 2), R.id.tvDate));
        int offwhite = ContextCompat.getColor(activity, R.color.offwhite), white = ContextCompat.getColor(activity, R.color.white);
        // Even rows get offwhite and the red icon, odd rows white and the gray icon, so rows 0, 1
        // and 2 give offwhite, white, offwhite.
        int[] shades = {offwhite, white, offwhite};
        int[] icons = {R.drawable.icon_notification_red, R.drawable.icon_notification_gray, R.drawable.icon_notification_red};
        for (int i = 0; i < 3; i++) {
            assertEquals(shades[i], ((ColorDrawable) row(list, i).findViewById(R.id.mainLayout).getBackground()).getColor());
            // The icon's Glide model is the drawable resource id itself.
            assertEquals(icons[i], glideModel(row(list, i).findViewById(R.id.imgLogo)));
        }
    }

    @Test
    public void noNotificationsShowsNoRecordImage() throws Exception {
        DashbordActivity activity = openFromDrawer("{\"status\": \"Success\", \"message\": \"Success\", \"data\": []}");
        await(() -> activity.findViewById(R.id.noRecordFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_catgoryView).getVisibility());
    }

    @Test
    public void answerAfterTheDashboardClosedShowsNothing() throws Exception {
        DashbordActivity activity = openDashboard();
        // The 500 reply is held for one second so the dashboard is destroyed before it arrives;
        // nextForm only consumes the request.
        server.enqueue(new MockResponse().setResponseCode(500).setHeadersDelay(1, TimeUnit.SECONDS));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navNotification, 0);
        idle();
        nextForm();
        dashboardController.pause().stop().destroy();
        Thread.sleep(1200);
        settle();
        // No alert text means the late failure had no visible effect.
        assertEquals("", alertMessage());
    }
}
