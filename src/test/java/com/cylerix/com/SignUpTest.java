package com.cylerix.com;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.OtpActivity;
import com.cylerix.com.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SignUpTest extends AppTestBase {

    @Test
    public void newNumberGoesToOtpScreen() throws Exception {
        answer("signup_new");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Asha Verma");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.et_WardNo)).setText("4");
        ((CheckBox) activity.findViewById(R.id.chkTc)).setChecked(true);
        activity.findViewById(R.id.btn_Next).performClick();
        Map<String, String> form = nextForm();
        assertEquals("MOBILEVERIFY", form.get("apitype"));
        assertEquals("9876543210", form.get("mobile"));
        assertEquals("1", form.get("isshowdr"));
        await(activity::isFinishing);
        assertEquals(OtpActivity.class, nextStarted(activity));
    }

    @Test
    public void loggedInUserStartsOnDashboard() throws Exception {
        login();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals(DashbordActivity.class, nextStarted(activity));
    }
}
