/*
 * Helpers for the tests of screens hosted in the logged-in dashboard. openDashboard logs in, uses
 * up the home screen's first request and dismisses its alert, so later requests and alerts belong
 * to the screen under test. idle drains the main looper, and text and row read rendered
 * RecyclerView rows.
 */
package com.cylerix.com;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.com.activity.DashbordActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the news, notification, profile and directory tests. */
abstract class ScreenTestBase extends AppTestBase {

    /** The logged-in dashboard, once home's getdashboarddata request has been answered (refused). */
    DashbordActivity openDashboard() throws Exception {
        login();
        answerBody("{\"status\":\"Failed\",\"message\":\"home\"}");
        DashbordActivity activity = dashboard();
        // Takes the home request off the server queue, so the next nextForm or nextParts call
        // reads the screen's own request.
        nextForm();
        await(() -> alertMessage().equals("home"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position the layout manager has not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
