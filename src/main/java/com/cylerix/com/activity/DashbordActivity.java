/*
 * Runs the main screen: a navigation drawer whose menu and header swap fragments into the
 * fragment_place container, plus the SendInterface callbacks that other screens call to navigate.
 * onCreate builds the session manager first, then findviews fills the header from it and starts
 * the badge thread, then the drawer toggle is set up, storage and camera permission is requested,
 * and the first fragment is chosen from the isRedirectNotifiction value. A background thread polls
 * AppGlobal.NotifictionCount each second to drive the badge until onDestroy interrupts it. When
 * offline, a toast appears and, after 1.5 seconds, a non-cancelable dialog whose exit button ends
 * the process.
 */
package com.cylerix.com.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;
import com.cylerix.android.R;
import com.cylerix.com.conectivity.ConnectionReceiver;
import com.cylerix.com.fragments.FragmentAllCategorys;
import com.cylerix.com.fragments.FragmentCatgoryVendorDetail;
import com.cylerix.com.fragments.FragmentCatgoryVendorList;
import com.cylerix.com.fragments.FragmentGemsOfTonkDetail;
import com.cylerix.com.fragments.FragmentGmsOfTonkList;
import com.cylerix.com.fragments.FragmentHome;
import com.cylerix.com.fragments.FragmentNewYouTube;
import com.cylerix.com.fragments.FragmentNewsDetail;
import com.cylerix.com.fragments.FragmentNewsList;
import com.cylerix.com.fragments.FragmentNotificationList;
import com.cylerix.com.fragments.FragmentProfile;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.CircleTransform;
import com.cylerix.com.useful.CustomTypefaceSpan;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashbordActivity extends AppCompatActivity implements SendInterface {
    private static final String TAG = "DashbordActivity";
    /**
     * Request code of the storage and camera permission request, checked in
     * onRequestPermissionsResult.
     */
    private static final int PermissionCode = 100;
    /**
     * Holds the activity itself, so the anonymous listeners, Glide calls and dialogs below can
     * reach it as a context.
     */
    Context mContext;
    FrameLayout layoutHeaderMain;
    private CircleImageView imgProfile;
    private TextView txtName;
    private TextView tvAddress;
    /**
     * Holds the last item passed to applyFontToMenuItem; only that method reads it.
     */
    private MenuItem mi;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private View navHeader;
    Toolbar toolbar;
    ImageView ivNotification;
    TextView tvCountNotfiy;
    SessionManager sessionManager;
    /**
     * Created in onCreate; it must be resynced in onPostCreate and told about configuration
     * changes so the toolbar icon matches the drawer state.
     */
    ActionBarDrawerToggle ActionBarToggle;
    /** Polls the notification count for the badge until onDestroy interrupts it. */
    private Thread badgeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in findviews or below.
        setContentView(R.layout.activity_dashboard);
        this.mContext = this;
        // Registers this activity as ConnectionReceiver's static listener, then reports the
        // current state once at startup by calling onNetworkConnectionChanged directly.
        ConnectionReceiver.connectivityReceiverListener = this;
        // Must exist before findviews runs, because findviews reads FullName, MobileNumber and
        // ProfilePic from the session.
        this.sessionManager = new SessionManager(this.mContext);
        findviews();
        onNetworkConnectionChanged(ConnectionReceiver.isConnected());
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // Ties the toolbar icon to the drawer; each time the drawer opens, the header is refilled
        // from the session, so it shows current values rather than those read once in findviews.
        this.ActionBarToggle = new ActionBarDrawerToggle(this, this.drawer, this.toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                DashbordActivity.this.txtName.setText("" + DashbordActivity.this.sessionManager.getValuesSession("FullName"));
                DashbordActivity.this.tvAddress.setText("" + DashbordActivity.this.sessionManager.getValuesSession("MobileNumber"));
                // A non-empty ProfilePic is appended to AppGlobal.IMAGE_PHONDIRECTORY_URl; a
                // half-size thumbnail shows first, load errors fall back to user_image_icon, the
                // result is cropped to a circle and cached on disk. An empty value shows the
                // placeholder icon.
                if (!DashbordActivity.this.sessionManager.getValuesSession("ProfilePic").equals("")) {
                    Glide.with(DashbordActivity.this.mContext).load(AppGlobal.IMAGE_PHONDIRECTORY_URl + DashbordActivity.this.sessionManager.getValuesSession("ProfilePic")).crossFade().thumbnail(0.5f).error(R.drawable.user_image_icon).bitmapTransform(new CircleTransform(DashbordActivity.this.mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(DashbordActivity.this.imgProfile);
                } else {
                    Glide.with(DashbordActivity.this.mContext).load(R.drawable.user_image_icon).crossFade().into(DashbordActivity.this.imgProfile);
                }
                // Hides the keyboard when the drawer opens; getCurrentFocus returns null when no
                // view has focus, hence the check.
                InputMethodManager imm = (InputMethodManager) DashbordActivity.this.mContext.getSystemService("input_method");
                View focus = DashbordActivity.this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle needs the drawer's open and close events to animate its icon and to run the
        // overrides above.
        this.drawer.setDrawerListener(this.ActionBarToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.ActionBarToggle.syncState();
        // Menu item 0 starts checked; the default startup path and redirectToHome check the same
        // item when they show FragmentHome.
        this.navigationView.getMenu().getItem(0).setChecked(true);
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each case swaps a new fragment instance into fragment_place and closes the
                // drawer; any other ID falls back to FragmentHome. Returning true marks the tapped
                // item as selected.
                switch (menuItem.getItemId()) {
                    case R.id.navAllCategories:
                        FragmentAllCategorys fragmentAllCategorys = new FragmentAllCategorys();
                        DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentAllCategorys).commit();
                        DashbordActivity.this.drawer.closeDrawers();
                        break;
                    case R.id.navHome:
                        FragmentHome fragmentHome = new FragmentHome();
                        DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentHome).commit();
                        DashbordActivity.this.drawer.closeDrawers();
                        break;
                    case R.id.navNotification:
                        FragmentNotificationList fragmentNotificationList = new FragmentNotificationList();
                        DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentNotificationList).commit();
                        DashbordActivity.this.drawer.closeDrawers();
                        break;
                    case R.id.navProfile:
                        FragmentProfile fragmentProfile = new FragmentProfile();
                        DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentProfile).commit();
                        DashbordActivity.this.drawer.closeDrawers();
                        break;
                    default:
                        FragmentHome fragmentHome2 = new FragmentHome();
                        DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentHome2).commit();
                        DashbordActivity.this.drawer.closeDrawers();
                        break;
                }
                return true;
            }
        });
        // Runtime permission requests only apply from API 23; the request carries PermissionCode
        // so onRequestPermissionsResult can recognise the answer.
        if (Build.VERSION.SDK_INT >= 23 && !CheckingPermissionIsEnabledOrNot()) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, PermissionCode);
        }
        // An intent extra overrides the shared AppGlobal value; without the extra, a value already
        // stored in AppGlobal still causes the redirect.
        if (getIntent().hasExtra("isRedirectNotifiction")) AppGlobal.isRedirectNotifiction = getIntent().getStringExtra("isRedirectNotifiction");
        // An empty value means a normal start: show FragmentHome and stop here, skipping the
        // notification redirect below.
        if (AppGlobal.isRedirectNotifiction.equals("")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentHome()).commit();
            this.navigationView.getMenu().getItem(0).setChecked(true);
            return;
        }
        // Clearing the flag keeps a later recreation of this activity from redirecting again; the
        // count is reset and the badge hidden because the list is about to be shown.
        AppGlobal.isRedirectNotifiction = "";
        AppGlobal.NotifictionCount = 0;
        this.tvCountNotfiy.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentNotificationList()).commit();
    }

    /**
     * Binds the drawer and toolbar views, sets the font on every menu item, fills the header from
     * the session, sets the header and bell click handlers, and starts the badge thread.
     */
    private void findviews() {
        this.drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        this.ivNotification = findViewById(R.id.ivNotification);
        this.tvCountNotfiy = findViewById(R.id.tvCountNotfiy);
        Menu menu = this.navigationView.getMenu();
        // Submenu items are styled before their parent item; both get the poppins_regular font
        // through applyFontToMenuItem.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(mi);
        }
        // A null tint list keeps menu icons in their own colours instead of the NavigationView
        // tint.
        this.navigationView.setItemIconTintList(null);
        // Takes the first header view of the drawer; the name, number, photo and header layout are
        // looked up inside it.
        this.navHeader = this.navigationView.getHeaderView(0);
        this.txtName = this.navHeader.findViewById(R.id.name);
        this.tvAddress = this.navHeader.findViewById(R.id.tvAddress);
        this.imgProfile = this.navHeader.findViewById(R.id.img_profile);
        this.layoutHeaderMain = this.navHeader.findViewById(R.id.layoutHeaderMain);
        // Tapping the header opens the profile the same way the navProfile item does, but leaves
        // the checked menu item unchanged.
        this.layoutHeaderMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentProfile fragmentProfile = new FragmentProfile();
                DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentProfile).commit();
                DashbordActivity.this.drawer.closeDrawers();
            }
        });
        this.txtName.setText("" + this.sessionManager.getValuesSession("FullName"));
        this.tvAddress.setText("" + this.sessionManager.getValuesSession("MobileNumber"));
        if (!this.sessionManager.getValuesSession("ProfilePic").equals("")) {
            Glide.with(this).load(AppGlobal.IMAGE_PHONDIRECTORY_URl + this.sessionManager.getValuesSession("ProfilePic")).crossFade().thumbnail(0.5f).error(R.drawable.user_image_icon).bitmapTransform(new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.imgProfile);
        } else {
            Glide.with(this).load(R.drawable.user_image_icon).crossFade().into(this.imgProfile);
        }
        // Tapping the bell clears the redirect flag and the count and hides the badge at once,
        // rather than waiting for the next poll, then shows the notification list.
        this.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppGlobal.isRedirectNotifiction = "";
                AppGlobal.NotifictionCount = 0;
                DashbordActivity.this.tvCountNotfiy.setVisibility(View.GONE);
                DashbordActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentNotificationList()).commit();
            }
        });
        // Polls the global notification count once a second and updates the badge.
        this.badgeThread = new Thread() {
            // Loops until interrupted; an interrupt that arrives during sleep throws
            // InterruptedException and clears the flag, so the catch returns to end the thread.
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        Thread.sleep(1000L);
                        // Views may only be changed on the main thread, so each update is posted
                        // there. Example: a count of 3 shows the badge with text "3"; a count of 0
                        // hides it.
                        DashbordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AppGlobal.NotifictionCount > 0) {
                                    DashbordActivity.this.tvCountNotfiy.setVisibility(View.VISIBLE);
                                    DashbordActivity.this.tvCountNotfiy.setText("" + AppGlobal.NotifictionCount);
                                    return;
                                }
                                DashbordActivity.this.tvCountNotfiy.setVisibility(View.GONE);
                            }
                        });
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // Started once here and interrupted only in onDestroy.
        this.badgeThread.start();
    }

    /**
     * Wraps the item's title in a SpannableString carrying a CustomTypefaceSpan with the
     * poppins_regular font; the font is loaded through ResourcesCompat on every call.
     */
    private void applyFontToMenuItem(MenuItem menuItem) {
        this.mi = menuItem;
        Typeface font = ResourcesCompat.getFont(this, R.font.poppins_regular);
        SpannableString mNewTitle = new SpannableString(this.mi.getTitle());
        // The span covers the whole title from 0 to its length.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.mi.setTitle(mNewTitle);
    }

    /**
     * Syncing after the restore in onCreate makes the toolbar icon match a drawer state restored
     * from the saved instance state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.ActionBarToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the toggle so it can update its icon.
        this.ActionBarToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Checks both permissions against the application context.
     */
    private boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA");
        // Both permissions must be granted for this to return true.
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED && SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was interrupted, so nothing is done. Index 0 is
        // storage and index 1 is camera, matching the order of the request array in onCreate and
        // in the retry.
        if (requestCode == PermissionCode && grantResults.length > 0) {
            boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean CameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (!StoragePermission || !CameraPermission) {
                // When the system would show a rationale for either permission, the user denied
                // without choosing not to be asked again, so a retry dialog is offered. Otherwise
                // a toast is shown and the user is sent toward app settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    prompRatinaolDilog("Without this permission the app is unable to Read,Write Data & Get Contact.Are you sure you want to deny this permission?", "I'M SURE", "RE-TRY", 1);
                    return;
                }
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                promptSettings();
            }
        }
    }

    /**
     * The positive button only dismisses, leaving the permissions denied; the negative button asks
     * again.
     */
    public void prompRatinaolDilog(String message, String yes, String no, int code) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.mContext);
        alertDialog.setTitle("Permission Denied");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Retry sends the same two permissions with PermissionCode, so the result comes back to
        // onRequestPermissionsResult.
        alertDialog.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(DashbordActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, PermissionCode);
            }
        });
        alertDialog.show();
    }

    /**
     * Offers to open this app's system settings page, where the permissions can be granted by
     * hand; Cancel has a null listener, so the dialog just closes.
     */
    private void promptSettings() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.mContext);
        alertDialog.setTitle("Never Ask Title");
        alertDialog.setMessage("We Need Permission");
        alertDialog.setPositiveButton("go to Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DashbordActivity.this.goToSettings();
            }
        });
        alertDialog.setNegativeButton("Cancel", null);
        alertDialog.show();
    }

    private void goToSettings() {
        // The "package:" URI with this app's package name selects its own details page in system
        // settings.
        Intent myApppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.mContext.getPackageName()));
        myApppSettings.addCategory("android.intent.category.DEFAULT");
        // A new task is needed because startActivity is called through a Context.
        myApppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(myApppSettings);
    }

    /**
     * Saves the state in isConnected, which the delayed check in checkAgaingConnectivity reads.
     * Only a disconnect acts: a toast now and a dialog check 1.5 seconds later.
     */
    public void onNetworkConnectionChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (!isConnected) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            checkAgaingConnectivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The thread is an inner class that holds the activity, so interrupting it here ends the
     * polling loop once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.badgeThread.interrupt();
    }

    /**
     * Queries ConnectionReceiver directly and only shows a toast; it neither updates isConnected
     * nor schedules the dialog.
     */
    private void checkConnection() {
        boolean isConnected = ConnectionReceiver.isConnected();
        if (!isConnected) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The last state passed to onNetworkConnectionChanged; it stays false until onCreate reports
     * the current state.
     */
    boolean isConnected = false;

    /**
     * The dialog cannot be cancelled with Back; its exit button ends the process with
     * System.exit(0). The decor background is made transparent so only the custom layout shows.
     */
    private void showInternetDialog() {
        Dialog mDialog = new Dialog(this.mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.custom_dialog_no_internet);
        Button btnExit = mDialog.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
            }
        });
        mDialog.show();
    }

    /**
     * Waits 1500 ms on the main thread, then rereads isConnected. Example: offline at 0 s and
     * reported online at 1 s leaves the field true at 1.5 s, so no dialog appears.
     */
    public void checkAgaingConnectivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!DashbordActivity.this.isConnected) {
                    DashbordActivity.this.showInternetDialog();
                }
            }
        }, 1500L);
    }

    /**
     * Checks menu item 0 again, since arriving here from another screen can leave a different item
     * checked.
     */
    @Override
    public void redirectToHome() {
        this.navigationView.getMenu().getItem(0).setChecked(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentHome()).commit();
    }

    /**
     * commit only schedules the transaction, so setId still runs before the fragment is attached
     * to the activity.
     */
    @Override
    public void redirectToFragmentVendorCatogryList(String categoryId, String isFrom) {
        FragmentCatgoryVendorList fragmentCatgoryVendorList = new FragmentCatgoryVendorList();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentCatgoryVendorList).commit();
        fragmentCatgoryVendorList.setId(categoryId, isFrom);
    }

    @Override
    public void redirectToFragmentCatgoryDetail(String vendorId, String isFrom, String categoryId, String vendorName) {
        FragmentCatgoryVendorDetail fragmentCatgoryVendorDetail = new FragmentCatgoryVendorDetail();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentCatgoryVendorDetail).commit();
        fragmentCatgoryVendorDetail.setId(vendorId, isFrom, categoryId, vendorName);
    }

    /**
     * Also closes the drawer, unlike the other redirect callbacks.
     */
    @Override
    public void redirectToGemsOfTonk() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentGmsOfTonkList()).commit();
        this.drawer.closeDrawers();
    }

    @Override
    public void redirectToNewsList() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, new FragmentNewsList()).commit();
    }

    /**
     * As with the other detail screens, the id is set right after commit, while the transaction is
     * still pending.
     */
    @Override
    public void redirectToNewsDetail(String id) {
        FragmentNewsDetail fragmentNewsDetail = new FragmentNewsDetail();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentNewsDetail).commit();
        fragmentNewsDetail.setId(id);
    }

    /**
     * Uses add instead of replace, so the video fragment is stacked on top of the current fragment
     * in fragment_place rather than removing it.
     */
    @Override
    public void youTubeViedoOnline(String youtubeId) {
        FragmentNewYouTube targetFragment = new FragmentNewYouTube();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_place, targetFragment).commit();
        targetFragment.setYouTubeId(youtubeId);
    }

    @Override
    public void redirectToGemsOfTonkDeatil(String id, String name) {
        FragmentGemsOfTonkDetail fragmentGemsOfTonkDetail = new FragmentGemsOfTonkDetail();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentGemsOfTonkDetail).commit();
        fragmentGemsOfTonkDetail.setId(id, name);
    }

    /**
     * Plays the video in YouTubVideoActivity instead of a fragment, passing the video id under
     * "videoKey" along with "isUserid" and "isFrom".
     */
    @Override
    public void redirectToYoutubVideo(String youtubeId, String id, String isFrom) {
        Intent intent = new Intent(this.mContext, YouTubVideoActivity.class);
        intent.putExtra("videoKey", youtubeId);
        intent.putExtra("isUserid", id);
        intent.putExtra("isFrom", isFrom);
        startActivity(intent);
    }

    /**
     * Neither closes the drawer nor changes the checked menu item.
     */
    @Override
    public void redirectToAllCatgorie() {
        FragmentAllCategorys fragmentAllCategorys = new FragmentAllCategorys();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, fragmentAllCategorys).commit();
    }
}
