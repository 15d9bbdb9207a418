/*
 * Exercises DashbordActivity itself: the drawer header and menu, the notification badge fed by the
 * static AppGlobal.NotifictionCount, the background thread that keeps it current, the runtime
 * permission flow and connectivity broadcasts. Each test logs in and queues the home answer before
 * dashboard(), because opening the activity sends its first request straight away. Static helpers
 * from HomeTest read the shown fragment and image paths, and noAnswer is queued for calls whose
 * content a test does not inspect.
 */
package com.cylerix.com;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.conectivity.ConnectionReceiver;
import com.cylerix.com.fragments.FragmentAllCategorys;
import com.cylerix.com.fragments.FragmentHome;
import com.cylerix.com.fragments.FragmentNotificationList;
import com.cylerix.com.fragments.FragmentProfile;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.sessions.SessionManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import static com.cylerix.com.HomeTest.imagePath;
import static com.cylerix.com.HomeTest.noAnswer;
import static com.cylerix.com.HomeTest.shown;
import static com.cylerix.com.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {
    /**
     * The order matters: index 1 is the camera permission, and grant results passed to
     * onRequestPermissionsResult line up with this array element by element.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    @Test
    public void drawerHeaderItemsAndBell() throws Exception {
        login();
        answer("home");
        DashbordActivity a = dashboard();
        NavigationView nav = a.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Asha Verma", text(header, R.id.name));
        assertEquals("9876543210", text(header, R.id.tvAddress));
        // With no profile picture in the session, the header loads a drawable, so glideModel
        // returns an int resource id rather than a URL.
        assertEquals(R.drawable.user_image_icon, glideModel(header.findViewById(R.id.img_profile)));

        // The session is changed after the activity is built; the header is only checked after the
        // drawer opens, which is where the new name and picture are expected to show.
        SessionManager session = new SessionManager(a);
        session.setValuesSession("FullName", "Asha Sharma");
        session.setValuesSession("ProfilePic", "u7.png");
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        assertEquals("Asha Sharma", text(header, R.id.name));
        assertEquals("images/directory/u7.png", imagePath(header.findViewById(R.id.img_profile)));
        header.findViewById(R.id.layoutHeaderMain).performClick();
        settle();
        assertTrue(shown(a) instanceof FragmentProfile);

        // items and screens are parallel arrays, so item i must show screen i; navHome comes last,
        // leaving home shown before the badge check.
        int[] items = {R.id.navAllCategories, R.id.navNotification, R.id.navProfile, R.id.navHome};
        Class<?>[] screens = {FragmentAllCategorys.class, FragmentNotificationList.class, FragmentProfile.class, FragmentHome.class};
        for (int i = 0; i < 4; i++) noAnswer(server); // three of the screens and the bell's list call
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            settle();
            assertEquals(screens[i], shown(a).getClass());
        }

        // The badge reads the shared static count from the polling side rather than at once, so
        // await keeps running the main looper until it shows "3".
        AppGlobal.NotifictionCount = 3;
        TextView badge = a.findViewById(R.id.tvCountNotfiy);
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("3"));
        // Tapping the bell resets the static count to 0 and hides the badge, besides opening the
        // notification list.
        a.findViewById(R.id.ivNotification).performClick();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, AppGlobal.NotifictionCount);
        assertTrue(shown(a) instanceof FragmentNotificationList);
    }

    @Test
    public void badgePollingEndsWithTheActivity() throws Exception {
        login();
        answer("home");
        // The polling thread is found by comparing the thread sets from before and after setup;
        // the class-name prefix also matches nested or anonymous subclasses, which are named like
        // DashbordActivity$1.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        DashbordActivity a = dashboard();
        Thread poll = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getClass().getName().startsWith(DashbordActivity.class.getName())) poll = t;
        }
        assertTrue(poll.isAlive());
        a.finish();
        // The controller runs pause, stop and destroy after finish(), and join gives the thread up
        // to 3 seconds to end.
        dashboardController.pause().stop().destroy();
        poll.join(3000);
        assertFalse(poll.isAlive());
    }

    @Test
    public void permissionsAskedThenRationaleOrSettings() throws Exception {
        login();
        answer("home");
        DashbordActivity a = dashboard();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // 100 is the request code the activity asks with, so the same code is fed back below.
        assertEquals(100, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        // Results {0, -1} mean storage granted and camera denied; with a rationale due, the
        // activity explains, and the negative button asks again, seen as a new request object
        // carrying the same code.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        a.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, -1});
        assertTrue(alertMessage().startsWith("Without this permission"));
        ((AlertDialog) latestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);

        // With no rationale and both denied, the activity toasts and offers the app's system
        // settings page.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], false);
        a.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals("We Need Permission", alertMessage());
        // Earlier starts are cleared so that getNextStartedActivity returns the settings intent
        // from the positive button.
        shadowOf(a).clearNextStartedActivities();
        ((AlertDialog) latestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.cylerix.android", settings.getDataString());

        // Once both permissions are granted, a fresh dashboard asks for nothing; noAnswer feeds
        // its opening request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        noAnswer(server);
        assertNull(shadowOf(dashboard()).getLastRequestedPermission());
    }

    /**
     * Sets the active network (null means offline), broadcasts the connectivity change, runs the
     * looper so the receiver handles it, then checks both the toast and the static connected flag.
     */
    private void network(NetworkInfo info, String toast) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(info != null, ConnectionReceiver.isConnected());
    }

    /**
     * The no-internet dialog is told apart from other dialogs by its exit button.
     */
    private boolean noInternetDialog() {
        Dialog d = latestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btnExit) != null;
    }

    @Test
    public void connectivityToastsAndNoInternetDialog() throws Exception {
        login();
        answer("home");
        dashboard();
        settle();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);

        network(null, "No Internet Connection");
        network(wifi, "Wifi enabled");
        // Going offline and returning online within the 1.6 seconds leaves no dialog showing;
        // staying offline that long shows one that cannot be cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(noInternetDialog());

        network(mobile, "Mobile data enabled");
        network(null, "No Internet Connection");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(noInternetDialog());
        assertFalse(shadowOf(latestDialog()).isCancelable());
    }
}
