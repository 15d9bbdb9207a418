/*
 * Robolectric tests cover OTP verification after sign-up. otpScreen signs up a new number through
 * SignUpTest's helpers and builds the OTP screen from the intent that sign-up started. A correct
 * code is trimmed, posted with OTPVERIFY and the mobile number, stored as a logged-in session, and
 * leads on to the dashboard. Blank, wrong and failed checks leave the user logged out.
 */
package com.cylerix.com;

import android.content.Intent;
import android.widget.EditText;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.OtpActivity;
import com.cylerix.com.activity.SignUpActivity;
import com.cylerix.com.sessions.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtpTest extends AppTestBase {

    /** Signs up a new number and opens the OTP screen with the intent sign-up started. */
    private OtpActivity otpScreen() throws Exception {
        answer("signup_new");
        SignUpActivity signUp = SignUpTest.open();
        SignUpTest.submit(signUp, "Asha Verma", "9876543210", true);
        // Consumes sign-up's own request so the next nextForm reads the OTP call.
        nextForm();
        await(signUp::isFinishing);
        Intent intent = shadowOf(signUp).getNextStartedActivity();
        return Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
    }

    private void send(OtpActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_otp)).setText(code);
        activity.findViewById(R.id.btnOtp).performClick();
    }

    @Test
    public void rightCodeLogsIn() throws Exception {
        OtpActivity activity = otpScreen();
        answer("otp_ok");
        // Spaces around the code are trimmed before it is posted.
        send(activity, " 4821 ");
        Map<String, String> form = nextForm();
        assertEquals("OTPVERIFY", form.get("apitype"));
        assertEquals("4821", form.get("otp"));
        assertEquals("9876543210", form.get("mobile"));
        await(() -> alertMessage().equals("Mobile number verified"));
        SessionManager session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        assertEquals("2", session.getValuesSession(SessionManager.KEY_UserID));
        assertEquals("Asha Verma", session.getValuesSession(SessionManager.KEY_Name));
        // The progress dialog is closed once the reply is in; pressing OK on the success alert
        // starts the dashboard and finishes the OTP screen.
        assertFalse(SignUpTest.progressOpen());
        SignUpTest.pressOk();
        assertEquals(DashbordActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankWrongAndUnansweredCodes() throws Exception {
        OtpActivity activity = otpScreen();
        // A blank code sets the field error and sends nothing, so the request count stays at 1,
        // the sign-up call.
        send(activity, "   ");
        EditText otp = activity.findViewById(R.id.et_otp);
        assertEquals(activity.getString(R.string.ErrOtp), String.valueOf(otp.getError()));
        settle();
        assertEquals(1, server.getRequestCount());

        answer("otp_wrong");
        send(activity, "1111");
        await(() -> alertMessage().equals("Wrong OTP, please try again"));
        assertFalse(SignUpTest.progressOpen());

        // A server error shows the no-response message, closes the progress dialog and leaves the
        // session logged out with no activity started.
        server.enqueue(new MockResponse().setResponseCode(500));
        send(activity, "1111");
        await(() -> alertMessage().equals(activity.getString(R.string.MsgNotResponse)));
        assertFalse(SignUpTest.progressOpen());
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
