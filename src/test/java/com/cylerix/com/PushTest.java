/*
 * Checks the two entry points of the Firebase messaging service. A new token is kept and goes out
 * as fcmid with the next sign-up. Each data message posts its own notification and raises the
 * shared count AppGlobal.NotifictionCount, which the running dashboard shows as a badge. Tapping a
 * notification opens the dashboard on the notification list and resets the count, and later
 * messages still post.
 */
package com.cylerix.com;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.SignUpActivity;
import com.cylerix.com.firebase.MyFirebaseMessagingService;
import com.cylerix.com.fragments.FragmentNotificationList;
import com.cylerix.com.networks.AppGlobal;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    /**
     * Each call builds and creates a new service instance, so anything it carries over between
     * calls is held outside the instance.
     */
    private MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @Test
    public void tokenIsSentWithSignUp() throws Exception {
        // The token is set before the sign-up screen opens, so its form picks up the stored value.
        service().onNewToken("token-abc");
        answer("signup_new");
        SignUpActivity activity = SignUpTest.open();
        SignUpTest.submit(activity, "Asha Verma", "9876543210", true);
        assertEquals("token-abc", nextForm().get("fcmid"));
        await(activity::isFinishing);
    }

    @Test
    public void messageRaisesBadgeAndOpensNotificationList() throws Exception {
        login();
        DashbordActivity running = dashboard();
        TextView badge = running.findViewById(R.id.tvCountNotfiy);
        MyFirebaseMessagingService service = service();
        Bundle data = new Bundle();
        data.putString("title", "Water supply");
        data.putString("message", "No water on Sunday");
        service.onMessageReceived(new RemoteMessage(data));
        // Two identical messages give two notifications and a count of 2; the same title does not
        // replace the earlier notification.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(2, AppGlobal.NotifictionCount);
        // The running dashboard's badge updates asynchronously, hence the await.
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Water supply", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("No water on Sunday", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the Intent held by the PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashbordActivity.class.getName(), open.getComponent().getClassName());

        // Starting the dashboard with that intent lands on FragmentNotificationList, zeroes the
        // count, hides the badge and empties AppGlobal.isRedirectNotifiction.
        DashbordActivity opened = Robolectric.buildActivity(DashbordActivity.class, open).setup().get();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FragmentNotificationList);
        assertEquals(0, AppGlobal.NotifictionCount);
        assertEquals(View.GONE, opened.findViewById(R.id.tvCountNotfiy).getVisibility());
        assertEquals("", AppGlobal.isRedirectNotifiction);
        // A message that arrives after the reset still posts, making three in total.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
    }
}
