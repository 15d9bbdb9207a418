package com.cylerix.com;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;


import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens hosted by the dashboard. Image folders point at the test server, whose image GETs get 404. */
abstract class CatalogTestBase extends AppTestBase {
    DashbordActivity activity;

    /** The dashboard over an empty home screen. */
    DashbordActivity open() throws Exception {
        login();
        answer("home_empty");
        activity = dashboard();
        form();
        return activity;
    }

    /** The form of the next POST, running the main looper while waiting for it. */
    Map<String, String> form() throws Exception {
        RecordedRequest request = null;
        for (int i = 0; i < 250 && (request == null || !request.getMethod().equals("POST")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no request reached the server", request);
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        settle();
        return form;
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The address Glide was asked to load into the view. */
    static String loaded(View image) throws Exception {
        return String.valueOf(glideModel(image));
    }
}
