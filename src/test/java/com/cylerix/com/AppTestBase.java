package com.cylerix.com;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.sessions.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric against a MockWebServer that AppGlobal.BASE_URL points at; the
 * answers are recorded JSON files in src/test/resources/json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {
    protected MockWebServer server;
    /** Serves the image folders: 404 for every picture, so image loads stay off the API server. */
    private MockWebServer images;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        AppGlobal.BASE_URL = server.url("/").toString();
        images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        images.start();
        for (Field f : AppGlobal.class.getFields()) {
            if (f.getName().startsWith("IMAGE_")) f.set(null, images.url("/").toString() + ((String) f.get(null)).replaceFirst(".*/(images/)", "$1"));
        }
        AppGlobal.isRedirectNotifiction = "";
        AppGlobal.NotifictionCount = 0;
        AppGlobal.profileBitmap = null;
        // A device always has an id; SignUpActivity sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopServer() throws Exception {
        // Calls still open end here, so that no answer of this test reaches the next one.
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        calls.cancelAll();
        await(() -> calls.runningCallsCount() == 0);
        ProgressDialogLoader.progressdialog_dismiss();
        server.shutdown();
        images.shutdown();
    }

    /** Queues the recorded answer src/test/resources/json/NAME.json. */
    protected void answer(String name) throws Exception {
        answerBody(json(name));
    }

    /** The recorded answer src/test/resources/json/NAME.json. */
    protected String json(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/json/" + name + ".json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected void answerBody(String json) {
        server.enqueue(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    /** The form fields of the next request the app sent. */
    protected Map<String, String> nextForm() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request reached the server", request != null);
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets pending network answers and posted work run. */
    protected void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected void login() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("7", "Asha Verma", "Ram Verma", "9876543210",
                "1990-05-17", "Ward 4", "9123456780", "", "1", "4");
    }

    /** Drives the lifecycle of the last dashboard() opened. */
    protected ActivityController<DashbordActivity> dashboardController;

    protected DashbordActivity dashboard() {
        dashboardController = Robolectric.buildActivity(DashbordActivity.class).setup();
        return dashboardController.get();
    }

    /** The message of the newest android.app.AlertDialog, or "" if none is showing. */
    protected String alertMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** What Glide was asked to load into the view (the url, or a resource id). */
    static Object glideModel(View view) throws Exception {
        Object request = view.getTag();
        // a request with a thumbnail: the full-size request holds the model
        if (request instanceof ThumbnailRequestCoordinator) request = field(request, "full");
        return field(request, "model");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The class of the next activity that activity started, or null. */
    protected Class<?> nextStarted(Activity activity) throws Exception {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }
}
