/*
 * Drives the profile screen of the logged-in dashboard under Robolectric. It reads the stored
 * profile into read-only fields, switches to edit mode, picks a date, and replaces the photo from
 * the gallery or camera through the image editor. It then sends the update as a multipart request
 * to the mock server. MediaProvider is registered under the "media" authority so a gallery pick
 * resolves to a real JPEG in the cache directory, and nextParts decodes what the screen sent.
 * Within a test the steps must run in order, because dialogs, started intents and requests are
 * always read back as the newest one.
 */
package com.cylerix.com;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cylerix.android.R;
import com.cylerix.com.activity.DashbordActivity;
import com.cylerix.com.image_editor.ImageEditorActivity;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.sessions.SessionManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gets openDashboard, idle and the row helpers from ScreenTestBase.
 */
public class ProfileTest extends ScreenTestBase {

    /** The device's media store as far as the profile uses it: each image is a file, DATA is its path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * insert hands out ids counting up from 6, one past the id 5 used for the picked image, so
         * an inserted row does not reuse that file; being static, the count carries on across
         * tests in the same JVM.
         */
        static int lastId = 5;

        /**
         * Maps a content Uri to a cache file named by its last path segment, so ".../media/5"
         * becomes media_5.jpg; query and openFile both go through here, so the DATA path and the
         * opened stream name the same file.
         */
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media_" + uri.getLastPathSegment() + ".jpg");
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Only the id is made up; nothing is stored, and a file exists only once a caller writes
         * to it through openFile.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++lastId); }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Whatever the projection, selection or order, the answer is one row holding only the
            // DATA column with the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns a mode string such as "r" or "w" into descriptor flags; opening a
            // file that does not exist for reading throws FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The parts of the next multipart request: name -> text, or "file:<byte count>" for a file part. */
    private Map<String, String> nextParts() throws Exception {
        // Waits up to five seconds; if no request arrives takeRequest returns null and the next
        // line throws a NullPointerException, failing the test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The boundary is everything after "boundary=" in Content-Type, so "multipart/form-data;
        // boundary=abc" gives "abc".
        MultipartReader reader = new MultipartReader(request.getBody(), request.getHeader("Content-Type").replaceAll(".*boundary=", ""));
        Map<String, String> parts = new HashMap<>();
        for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
            String disposition = part.headers().get("Content-Disposition");
            // Parts are keyed by the name attribute of Content-Disposition; if no name is found,
            // group(1) throws IllegalStateException.
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
            name.find();
            // File parts are kept only as their size, so a 2000-byte upload becomes "file:2000"; a
            // repeated part name overwrites the earlier entry.
            parts.put(name.group(1), disposition.contains("filename=") ? "file:" + part.body().readByteArray().length : part.body().readUtf8());
        }
        return parts;
    }

    /**
     * Works for any TextView, EditText included, since it reads getText as a String.
     */
    private static String value(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editWithDateAndGalleryPhotoThroughEditorUpdatesServerSessionAndDrawer() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // Writes a real 40x30 JPEG to media_5.jpg, the file the picked Uri maps to, so the editor
        // has an image it can decode.
        try (FileOutputStream out = new FileOutputStream(MediaProvider.file(picked))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Granted before any photo step; the second test never opens the source chooser and does
        // without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DashbordActivity activity = openDashboard();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Tapping the drawer header opens the profile screen; idle runs the pending work on the
        // main looper.
        nav.getHeaderView(0).findViewById(R.id.layoutHeaderMain).performClick();
        idle();

        EditText name = activity.findViewById(R.id.etName);
        // The fields start from the session's stored values, with the stored date shown as day,
        // short month and year.
        assertEquals("Asha Verma", name.getText().toString());
        assertEquals("9876543210", value(activity, R.id.etMobile));
        assertEquals("17 May 1990", value(activity, R.id.etDob));
        // In view mode the name cannot take focus and Update is hidden.
        assertFalse(name.isFocusable());
        assertEquals(View.GONE, activity.findViewById(R.id.btnUpdate).getVisibility());

        activity.findViewById(R.id.ivEditRecored).performClick();
        assertTrue(name.isFocusable());
        name.setText("Asha Rani");
        activity.findViewById(R.id.etDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePickerDialog months are zero-based, so (2001, 2, 5) is 5 March and shows as "05 Mar
        // 2001".
        picker.updateDate(2001, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05 Mar 2001", value(activity, R.id.etDob));

        ImageView photo = activity.findViewById(R.id.profile_image);
        photo.performClick();
        // Item 1 of the chooser is the gallery; the camera test uses item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the picked Uri makes the screen start the editor, passing the Uri as the
        // string extra "uri".
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(picked.toString(), edit.getStringExtra("uri"));

        // The editor is built from the exact intent the screen started, so it decodes media_5.jpg
        // through MediaProvider.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivImage)).getDrawable()).getBitmap());
        editor.findViewById(R.id.btnAccept).performClick();
        // Accept ends the editor with RESULT_OK and leaves the edited bitmap in the static
        // AppGlobal.profileBitmap, which the profile screen reads as well.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertNotNull(AppGlobal.profileBitmap);
        shadow.receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // assertSame rather than equals: the photo view must hold that very Bitmap object.
        assertSame(AppGlobal.profileBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        // The "profile_updated" reply is set up before Update is pressed, so it is the answer to
        // the request that press sends.
        answer("profile_updated");
        activity.findViewById(R.id.btnUpdate).performClick();
        Map<String, String> parts = nextParts();
        assertEquals("UPDATEPROFILE", parts.get("apitype"));
        assertEquals("Asha Rani", parts.get("username"));
        // The form carries the date as yyyy-MM-dd even though the field shows "05 Mar 2001".
        assertEquals("2001-03-05", parts.get("dob"));
        // The regex demands a positive byte count with no leading zero, so an empty photo part
        // fails here.
        assertTrue(parts.get("profilepic").matches("file:[1-9]\\d*"));
        await(() -> alertMessage().equals("Profile updated"));
        // A fresh SessionManager reads what was stored: the new name and the file name from the
        // server's reply.
        SessionManager session = new SessionManager(activity);
        assertEquals("Asha Rani", session.getValuesSession("FullName"));
        assertEquals("upload_1_1797521623554.jpg", session.getValuesSession("ProfilePic"));
        // After a successful update the screen falls back to view mode.
        assertFalse(name.isFocusable());
        assertEquals(View.GONE, activity.findViewById(R.id.btnUpdate).getVisibility());

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Once the drawer is open its header shows the new name and loads the returned file under
        // IMAGE_PHONDIRECTORY_URl.
        idle();
        assertEquals("Asha Rani", ((TextView) nav.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        assertEquals(AppGlobal.IMAGE_PHONDIRECTORY_URl + "upload_1_1797521623554.jpg", glideModel(nav.getHeaderView(0).findViewById(R.id.img_profile)));
    }

    @Test
    public void viewModePhotoPopupFieldErrorsAndServerRefusal() throws Exception {
        DashbordActivity activity = openDashboard();
        // A stored photo name gives the view-mode popup something to load: IMAGE_PHONDIRECTORY_URl
        // followed by that name.
        new SessionManager(activity).setValuesSession("ProfilePic", "me.jpg");
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navProfile, 0);
        idle();
        // In view mode a photo tap opens an enlarged popup instead of the source chooser.
        activity.findViewById(R.id.profile_image).performClick();
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals(AppGlobal.IMAGE_PHONDIRECTORY_URl + "me.jpg", glideModel(popup.findViewById(R.id.ivPopupImage)));
        popup.dismiss();

        activity.findViewById(R.id.ivEditRecored).performClick();
        EditText name = activity.findViewById(R.id.etName), mobile = activity.findViewById(R.id.etMobile);
        View update = activity.findViewById(R.id.btnUpdate);
        name.setText("");
        // An empty name puts ErrName on the name field.
        update.performClick();
        assertEquals(activity.getString(R.string.ErrName), name.getError().toString());
        name.setText("Asha");
        // Five digits fail the mobile rule; SharedRulesTest shows that ten are needed.
        mobile.setText("98765");
        update.performClick();
        assertEquals(activity.getString(R.string.ErrMobile), mobile.getError().toString());
        // The one counted request is the home request that openDashboard used up, so neither
        // rejected press sent anything.
        assertEquals(1, server.getRequestCount());

        mobile.setText("9876543210");
        answer("profile_refused");
        update.performClick();
        Map<String, String> parts = nextParts();
        // The form carries the session's user id.
        assertEquals("7", parts.get("userid"));
        // No new photo was chosen, so no profilepic part is sent.
        assertFalse(parts.containsKey("profilepic"));
        await(() -> alertMessage().equals("No user with id 7"));
        // A refused update leaves the stored name as it was.
        assertEquals("Asha Verma", new SessionManager(activity).getValuesSession("FullName"));
    }

    @Test
    public void cameraPhotoIsScaledIntoEditorAndCancelIsIgnored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DashbordActivity activity = openDashboard();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navProfile, 0);
        idle();
        activity.findViewById(R.id.ivEditRecored).performClick();
        // The photo edit icon, reached in edit mode, opens the source chooser.
        activity.findViewById(R.id.ivEditImg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result is only a small 40x30 bitmap in the "data" extra.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Intent edit = shadow.getNextStartedActivityForResult().intent;

        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
        // The editor scales the bitmap to 1000 pixels wide and keeps the 4:3 ratio, so 40x30 is
        // multiplied by 25 to give 1000x750.
        assertEquals(1000, shown.getWidth());
        assertEquals(750, shown.getHeight());
        editor.findViewById(R.id.btnCancel).performClick();
        // Cancel ends the editor with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // a cancelled edit leaves the photo alone (the 222 branch would fail on the missing bitmap)
        shadow.receiveResult(edit, Activity.RESULT_CANCELED, null);
    }
}
