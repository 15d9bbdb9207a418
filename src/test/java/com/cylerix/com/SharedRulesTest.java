/*
 * Calls the app-wide helpers directly on a plain Activity, outside any screen. It covers the field
 * validations and the errors they set, SessionManager values across instances, UtilityMethod date
 * formatting and the clear-history alert, and ProgressDialogLoader's single dialog. Each effect is
 * read back from the field error, the latest alert or dialog, or a fresh SessionManager.
 */
package com.cylerix.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.cylerix.com.activity.TermsConditionActivity;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.UtilityMethod;
import com.cylerix.com.useful.Validations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedRulesTest extends AppTestBase {

    /**
     * A bare Activity is enough, because each helper is handed the context or the views it works
     * on.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private EditText field(String text) {
        EditText e = new EditText(activity);
        e.setText(text);
        return e;
    }

    private static String error(EditText e) {
        // Gives null when no error is set, so a missing error can be told apart from an empty
        // message.
        return e.getError() == null ? null : e.getError().toString();
    }

    @Test
    public void validations() {
        // Spaces are ignored, so " 98765 4321 " counts as ten digits, while nine or eleven digits
        // fail and set the given message.
        assertTrue(Validations.isValidMobile(field(" 98765 4321 "), "m"));
        EditText shortMobile = field("987654321");
        assertFalse(Validations.isValidMobile(shortMobile, "m"));
        assertEquals("m", error(shortMobile));
        assertFalse(Validations.isValidMobile(field("98765432101"), "m"));

        // Surrounding spaces are dropped and letters accepted, so " 30400A " passes; five
        // characters fail with a fixed message.
        assertTrue(Validations.isValidPin(field(" 30400A ")));
        EditText pin = field("30400");
        assertFalse(Validations.isValidPin(pin));
        assertEquals("Invalid pin code", error(pin));

        assertTrue(Validations.isValidEmail(field("asha@example.com"), "e"));
        // Unlike mobile and pin, an email with a trailing space fails.
        EditText email = field("asha@example.com ");
        assertFalse(Validations.isValidEmail(email, "e"));
        assertEquals("e", error(email));

        EditText name = field("   ");
        // A name made only of spaces fails with a fixed message rather than one passed in.
        assertFalse(Validations.isValidName(name));
        assertEquals("Invalid name", error(name));
        assertTrue(Validations.isValidName(field("Asha")));

        EditText blank = field(" ");
        // isBlank returns true when the field holds text; a lone space fails and sets the message.
        assertFalse(Validations.isBlank(blank, "b"));
        assertEquals("b", error(blank));
        assertTrue(Validations.isBlank(field("x"), "b"));
        EditText unfilled = field("");
        assertFalse(Validations.isEditTextFilled(unfilled, "f"));
        assertEquals("f", error(unfilled));
        // Text surrounded by spaces still counts as filled.
        assertTrue(Validations.isEditTextFilled(field(" x "), "f"));

        EditText pass = field("abc"), confirm = field("abc ");
        // The confirmation is compared after trimming, so "abc " matches "abc" and no error is
        // set.
        assertTrue(Validations.isCnfrmPassword(pass, confirm, "c"));
        assertNull(error(confirm));
        assertFalse(Validations.isCnfrmPassword(pass, confirm = field("abd"), "c"));
        assertEquals("c", error(confirm));
        EditText emptyPass = field("");
        // Two empty passwords do not match, and the error goes only on the confirm field.
        assertFalse(Validations.isCnfrmPassword(emptyPass, confirm = field(""), "c"));
        assertNull(error(emptyPass));
        assertEquals("c", error(confirm));

        // A string of spaces passes and shows no alert; only the empty string fails, and its
        // message appears as an alert.
        assertTrue(Validations.isStringFilled("  ", "s", activity));
        assertEquals("", alertMessage());
        assertFalse(Validations.isStringFilled("", "Fill it", activity));
        assertEquals("Fill it", alertMessage());

        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{"Choose", "Ward 4"}));
        // Position 0 counts as not chosen and fails with an alert; position 1 passes.
        assertFalse(Validations.isValidSpinner(spinner, "Choose a ward", activity));
        assertEquals("Choose a ward", alertMessage());
        spinner.setSelection(1);
        assertTrue(Validations.isValidSpinner(spinner, "Choose a ward", activity));
    }

    @Test
    public void sessionLoginValuesAndLogout() {
        SessionManager session = new SessionManager(activity);
        assertFalse(session.isLoggedIn());
        // Before login, an unset key reads as "" rather than null.
        assertEquals("", session.getValuesSession(SessionManager.KEY_Name));
        login();
        // A new instance sees what login stored, so values are shared across SessionManager
        // objects rather than held per object.
        session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        assertEquals("Asha Verma", session.getValuesSession(SessionManager.KEY_Name));
        assertEquals("1990-05-17", session.getValuesSession(SessionManager.KEY_DOB));
        assertEquals("9123456780", session.getValuesSession(SessionManager.KEY_AlternetNumber));
        session.setValuesSession(SessionManager.KEY_Name, "Asha V");
        assertEquals("Asha V", new SessionManager(activity).getValuesSession(SessionManager.KEY_Name));
        // Logout clears the logged-in flag and the stored values, so name and mobile read ""
        // again.
        session.logoutUser();
        session = new SessionManager(activity);
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getValuesSession(SessionManager.KEY_Name));
        assertEquals("", session.getValuesSession(SessionManager.KEY_Mobile));
    }

    @Test
    public void formattedDate() {
        // Parses with the given pattern and prints day, short month and year, so "2001-03-05"
        // becomes "05 Mar 2001".
        assertEquals("05 Mar 2001", UtilityMethod.FormatedDate("2001-03-05", "yyyy-MM-dd"));
        // Text after the matched date, here a time, is ignored.
        assertEquals("12 May 2024", UtilityMethod.FormatedDate("2024-05-12 10:30:00", "yyyy-MM-dd"));
        assertEquals("17 May 1990", UtilityMethod.FormatedDate("17-05-1990", "dd-MM-yyyy"));
        // An impossible date, an empty string and plain text all come back unchanged.
        assertEquals("2001-13-45", UtilityMethod.FormatedDate("2001-13-45", "yyyy-MM-dd"));
        assertEquals("", UtilityMethod.FormatedDate("", "yyyy-MM-dd"));
        assertEquals("soon", UtilityMethod.FormatedDate("soon", "yyyy-MM-dd"));
    }

    @Test
    public void alertOkOpensActivityWithHistoryCleared() {
        UtilityMethod.showAlertBoxwithIntentClearHistory(activity, "Welcome", TermsConditionActivity.class);
        assertEquals("Welcome", alertMessage());
        // Nothing is started until OK is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        SignUpTest.pressOk();
        assertFalse(alert.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsConditionActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries exactly NEW_TASK and CLEAR_TASK and no other flags, and the calling
        // activity finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressDialogShowsOneAndDismissIsSafe() {
        // Dismissing before any dialog exists must not throw.
        ProgressDialogLoader.progressdialog_dismiss();
        ProgressDialogLoader.progressdialog_creation(activity, "Please wait");
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Please wait", shadowOf(first).getMessage().toString());
        // A second creation dismisses the first dialog and shows a new one, so only the newest is
        // showing.
        ProgressDialogLoader.progressdialog_creation(activity, "Please wait");
        assertFalse(first.isShowing());
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        ProgressDialogLoader.progressdialog_dismiss();
        // A second dismiss after the dialog has gone must not throw.
        ProgressDialogLoader.progressdialog_dismiss();
        assertFalse(second.isShowing());
    }
}
