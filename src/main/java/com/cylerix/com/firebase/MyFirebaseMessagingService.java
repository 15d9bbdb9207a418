package com.cylerix.com.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.networks.AppGlobal;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stores the push token where SignUpActivity reads it, counts each message for the dashboard
 * badge and posts a notification whose tap opens DashbordActivity on the notification list.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onNewToken(String token) {
        // SignUpActivity reads the same file and key.
        getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // DashbordActivity shows this count on its badge within a second.
        AppGlobal.NotifictionCount++;
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("message");
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only this intent carries the extra, so DashbordActivity opens the notification list
        // when the notification is tapped and not on a normal launch.
        Intent intent = new Intent(this, DashbordActivity.class).putExtra("isRedirectNotifiction", "1")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Its own id for each message; the badge count is reset when the list opens, so it can't be the id.
        SharedPreferences pref = getSharedPreferences("ah_firebase", MODE_PRIVATE);
        int notificationId = pref.getInt("notificationId", 0) + 1;
        pref.edit().putInt("notificationId", notificationId).apply();
        manager.notify(notificationId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification_gray).setContentTitle(title).setContentText(body)
                .setAutoCancel(true).setContentIntent(pendingIntent).build());
    }
}
