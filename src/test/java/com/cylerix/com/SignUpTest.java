/*
 * Drives the sign-up screen against the mock server. A new number sends the MOBILEVERIFY form and
 * moves to the OTP screen. A verified number logs in and opens the dashboard with the task
 * cleared. Bad input or unchecked terms stop before any request, and a refusal, an HTTP error or a
 * dropped connection each show a message. open, submit, pressOk and progressOpen are static so
 * other tests, PushTest and SharedRulesTest among them, can reuse them.
 */
package com.cylerix.com;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.OtpActivity;
import com.cylerix.com.activity.SignUpActivity;
import com.cylerix.com.activity.TermsConditionActivity;
import com.cylerix.com.sessions.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTestBase {

    /**
     * setup() runs the activity through its lifecycle until it is visible, with no extras.
     */
    static SignUpActivity open() {
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /** Types the fields, sets the terms box and presses Next. */
    static void submit(SignUpActivity a, String name, String mobile, boolean terms) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_WardNo)).setText("4");
        ((CheckBox) a.findViewById(R.id.chkTc)).setChecked(terms);
        // The ward is always "4", so every form sent here carries ward_no 4.
        a.findViewById(R.id.btn_Next).performClick();
    }

    /** Presses OK on the newest alert and lets its click run. */
    static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work the click posts, such as starting the next activity, run before the
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean progressOpen() {
        // True if any progress dialog shown so far is still showing; the tests use it to check
        // that each request path closes its spinner.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void newNumberGoesToOtpScreen() throws Exception {
        answer("signup_new");
        SignUpActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.chkNumberIsShowDirectory)).setChecked(false);
        submit(activity, "Asha Verma", "9876543210", true);
        Map<String, String> form = nextForm();
        assertEquals("MOBILEVERIFY", form.get("apitype"));
        assertEquals("9876543210", form.get("mobile"));
        assertEquals("Asha Verma", form.get("name"));
        assertEquals("4", form.get("ward_no"));
        assertEquals("0", form.get("isshowdr"));
        assertEquals("test-device", form.get("deviceid"));
        await(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9876543210", intent.getStringExtra("OTPMobileNumber"));
        // At this step nothing is stored in the session.
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertFalse(progressOpen());
    }

    @Test
    public void verifiedNumberLogsInWithHistoryCleared() throws Exception {
        answer("signup_verified");
        SignUpActivity activity = open();
        submit(activity, "Asha Verma", "9876543210", true);
        // The session is already written when the welcome alert appears, before its OK is pressed.
        await(() -> alertMessage().equals("Welcome back, Asha Verma"));
        SessionManager session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        assertEquals("1", session.getValuesSession(SessionManager.KEY_UserID));
        assertEquals("4", session.getValuesSession(SessionManager.KEY_WardNo));
        assertEquals("1", session.getValuesSession(SessionManager.KEY_IsShowDir));
        pressOk();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flags must be present; others may be set as well.
        assertEquals(flags, intent.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badInputIsStoppedBeforeSending() throws Exception {
        SignUpActivity activity = open();
        EditText name = activity.findViewById(R.id.et_name), mobile = activity.findViewById(R.id.et_mobile);
        submit(activity, "  ", "9876543210", true);
        // A blank name gets ErrName and no alert.
        assertEquals(activity.getString(R.string.ErrName), String.valueOf(name.getError()));
        assertEquals("", alertMessage());
        submit(activity, "Asha", "987654321", true);
        assertEquals(activity.getString(R.string.ErrMobile), String.valueOf(mobile.getError()));
        // The mobile error is cleared by hand, so the next step can show that the terms check sets
        // none.
        mobile.setError(null);
        submit(activity, "Asha", "9876543210", false);
        // Valid fields with the terms box unchecked give an alert instead of a request.
        assertEquals("Please Accept Terms and Conditions", alertMessage());
        assertNull(mobile.getError());
        // Lets any late request arrive before the count is read.
        settle();
        assertEquals(0, server.getRequestCount());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalHttpErrorAndFailureAreShown() throws Exception {
        SignUpActivity activity = open();
        // This reply is set up after the screen opens; it only has to be in place before Next is
        // pressed.
        answer("signup_refused");
        submit(activity, "Asha Verma", "9876543210", true);
        await(() -> alertMessage().equals("Missing field: mobile"));
        assertFalse(progressOpen());

        // A 500 status shows MsgNotResponse.
        server.enqueue(new MockResponse().setResponseCode(500));
        submit(activity, "Asha Verma", "9876543210", true);
        await(() -> alertMessage().equals(activity.getString(R.string.MsgNotResponse)));
        assertFalse(progressOpen());

        // A connection dropped at the start shows a custom dialog with btnDialogOk rather than the
        // usual alert.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        submit(activity, "Asha Verma", "9876543210", true);
        await(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.btnDialogOk) != null);
        assertFalse(progressOpen());
        latestDialog().findViewById(R.id.btnDialogOk).performClick();
        assertFalse(latestDialog().isShowing());
        // None of the three failures logs in or starts another screen.
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launcherOpensSignUpThenDashboardOnceLoggedIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent of the package points at SignUpActivity.
        assertEquals(SignUpActivity.class.getName(), launch.getComponent().getClassName());
        SignUpActivity first = Robolectric.buildActivity(SignUpActivity.class, launch).setup().get();
        assertFalse(first.isFinishing());
        assertNull(nextStarted(first));
        login();
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class, launch).setup().get();
        // Once a session exists, the same launch forwards to the dashboard and the sign-up screen
        // finishes.
        assertEquals(DashbordActivity.class, nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void termsLinkShowsTermsText() throws Exception {
        SignUpActivity activity = open();
        activity.findViewById(R.id.tvTc).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsConditionActivity.class.getName(), intent.getComponent().getClassName());
        TermsConditionActivity terms = Robolectric.buildActivity(TermsConditionActivity.class, intent).setup().get();
        String text = ((TextView) terms.findViewById(R.id.tvTerms)).getText().toString();
        // The terms text covers the opt-in for showing the number in the directory.
        assertTrue(text.contains("show my number in the directory"));
        terms.findViewById(R.id.btnBack).performClick();
        assertTrue(terms.isFinishing());
    }
}
