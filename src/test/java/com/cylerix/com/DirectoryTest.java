/*
 * Tests the phone directory screen. open() starts from the dashboard, takes the intent its
 * directory icon started, and builds PhonDirectoryActivity from that intent with the directory
 * answer queued, then waits for the list adapter. index reads the fast scroller's letter table by
 * reflection and dragBubble presses its handle, so the tests can check that letters and target
 * rows follow the search filter. The rest covers which row parts are shown, the call, WhatsApp and
 * save-contact intents, and both ways of closing.
 */
package com.cylerix.com;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.activity.PhonDirectoryActivity;
import com.quavoza.RecyclerViewFastScroller;
import com.quavoza.models.AlphabetItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectoryTest extends ScreenTestBase {

    /**
     * The answer is queued after the dashboard's intent is taken but before setup, since setup
     * posts GETPHONEDIRECTORY; await is needed because the answer arrives on another thread.
     */
    private PhonDirectoryActivity open() throws Exception {
        DashbordActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.ivphonDirectory).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        answer("directory");
        PhonDirectoryActivity activity = Robolectric.buildActivity(PhonDirectoryActivity.class, intent).setup().get();
        assertEquals("GETPHONEDIRECTORY", nextForm().get("apitype"));
        await(() -> ((RecyclerView) activity.findViewById(R.id.phonDirectoryList)).getAdapter() != null);
        idle();
        return activity;
    }

    /** The index letters with the row each jumps to, e.g. "A0 B2". */
    private static String index(RecyclerViewFastScroller scroller) throws Exception {
        // The library's letter list is read through reflection with setAccessible. For four rows,
        // "A0 B2 C3" means A starts at row 0, B at row 2 and C at row 3.
        Field field = RecyclerViewFastScroller.class.getDeclaredField("mAlphabetItems");
        field.setAccessible(true);
        StringBuilder out = new StringBuilder();
        // A space goes only between items, never before the first one.
        for (AlphabetItem item : (List<AlphabetItem>) field.get(scroller))
            out.append(out.length() > 0 ? " " : "").append(item.word).append(item.position);
        return out.toString();
    }

    /** Presses the scroller's handle at 60% of its height and returns the bubble's letter. */
    private static String dragBubble(RecyclerViewFastScroller scroller) {
        View handle = scroller.findViewById(com.quavoza.R.id.fastscroller_handle);
        long t = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the handle's left edge, at 60% of the scroller's
        // height; the bubble's letter is read while pressed, before ACTION_UP releases it.
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handle.getX() + 1, scroller.getHeight() * 0.6f, 0));
        TextView bubble = scroller.findViewById(com.quavoza.R.id.fastscroller_bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        String letter = bubble.getText().toString();
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, handle.getX() + 1, scroller.getHeight() * 0.6f, 0));
        return letter;
    }

    @Test
    public void rowsIndexSearchAndIntents() throws Exception {
        PhonDirectoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.phonDirectoryList);
        RecyclerViewFastScroller scroller = activity.findViewById(R.id.fast_scroller);
        assertEquals(4, list.getChildCount());
        View anil = row(list, 0);
        assertEquals("Anil Kumar", text(anil, R.id.tvName));
        assertEquals("9000000499", text(anil, R.id.tvSecondNumber));
        assertEquals(View.VISIBLE, anil.findViewById(R.id.layoutSecondNumber).getVisibility());
        assertEquals(View.VISIBLE, anil.findViewById(R.id.ivNumberVerifedFirst).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layoutSecondNumber).getVisibility());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.ivNumberVerifedFirst).getVisibility());
        assertEquals("A0 B2 C3", index(scroller));
        // At 60% of the height the touch falls on B's rows in the full list, and on C's rows in
        // the two-row filtered list below.
        assertEquals("B", dragBubble(scroller));

        EditText search = activity.findViewById(R.id.etSearch);
        // "AN" matches "Anil Kumar" and also "Chetan Rao" through its lower-case "an", so the
        // filter ignores case; the index rebuilds with C now at row 1.
        search.setText("AN");
        idle();
        assertEquals(2, list.getChildCount());
        assertEquals("Chetan Rao", text(row(list, 1), R.id.tvName));
        // The verified mark follows each row's data, so Chetan still shows none after filtering.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivNumberVerifedFirst).getVisibility());
        assertEquals("A0 C1", index(scroller));
        assertEquals("C", dragBubble(scroller));
        search.setText("");
        idle();
        assertEquals("A0 B2 C3", index(scroller));

        // The row is looked up again because clearing the search rebinds the list.
        anil = row(list, 0);
        anil.findViewById(R.id.ivCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call button dials the first number, 9000000401, although the row displays the second
        // one, 9000000499.
        assertEquals("tel:9000000401", call.getDataString());
        anil.findViewById(R.id.ivWhatsApp).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        // WhatsApp opens through SENDTO with an smsto URI restricted to the com.whatsapp package.
        assertEquals("smsto:9000000401", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());

        anil.findViewById(R.id.mainLayout).performClick();
        Dialog popup = latestDialog();
        assertEquals("Anil Kumar", ((TextView) popup.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.layoutSecond).getVisibility());
        // Saving the second number keeps the popup open, while calling it dials and closes the
        // popup.
        popup.findViewById(R.id.layoutSaveContactSecond).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("Anil Kumar", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("9000000499", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.ivCallSecond).performClick();
        assertEquals("tel:9000000499", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void backButtonAndUpArrowClose() throws Exception {
        PhonDirectoryActivity activity = open();
        // The second instance is built without an intent and needs its own queued answer for the
        // request it sends; the Up arrow finishes it just like the back button.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        answer("directory");
        PhonDirectoryActivity other = Robolectric.buildActivity(PhonDirectoryActivity.class).setup().get();
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
