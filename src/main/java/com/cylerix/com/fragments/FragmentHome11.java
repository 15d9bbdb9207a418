/*
 * Builds a dashboard home screen from one network request. onCreateView inflates the layout and
 * initViews wires the click listeners, then enqueues a Retrofit call. On success the callback
 * fills a colored marquee, stores four social links, builds two horizontal category grids and two
 * auto-advancing image pagers. A tap on a category or emergency item opens a dialog of
 * subcategories, and a tap there hands the subcategory id to the host activity through
 * SendInterface. Each pager shares one position counter between a Timer, which posts to a Handler,
 * and a page listener that rewrites the counter on manual scrolls. onDestroyView cancels the
 * request and both timers.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.activity.PhonDirectoryActivity;
import com.cylerix.com.adpters.DashBoardCatgoryListAdpter;
import com.cylerix.com.adpters.EmergencyCatgoryListAdpter;
import com.cylerix.com.adpters.PagerTopSliderAdpter;
import com.cylerix.com.adpters.SubCatgoryListAdpter;
import com.cylerix.com.adpters.SubEmargencyListAdpter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.others.CustomSwipeToRefresh;
import com.cylerix.com.pojo.CatgoryPojo;
import com.cylerix.com.pojo.MainDesbordResponse;
import com.cylerix.com.pojo.TopSliderPojo;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.ConnectionDetector;
import com.cylerix.com.useful.ItemClickSupport;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome11 extends Fragment implements View.OnClickListener {

    /**
     * Stays null until setVendorCatgory assigns a three-row GridLayoutManager, and onClick checks
     * for null before the arrow buttons scroll the grid.
     */
    private LinearLayoutManager horizontalLayoutManagaer = null;
    ImageView ivphonDirectory;
    ImageView imgRight;
    ImageView imgLeft;
    RecyclerView catgoryItemView;
    DashBoardCatgoryListAdpter userCatgoryItemAdpter;
    EmergencyCatgoryListAdpter onlineOfferAdpter;
    PagerTopSliderAdpter pagerTopSliderAdpter;
    /**
     * Container for the dot ImageViews that setUiPageViewController creates, one per top slide.
     */
    LinearLayout pager_indicator;
    ViewPager viewPager;
    ViewPager view_pagerADD;
    ImageView ivGemsOfTonk;
    RecyclerView recyclEmergency;
    TextView tvHeadingTop;
    CustomSwipeToRefresh swipe_Dasboard;
    Timer timerNews;
    Timer timerAdd;
    ConnectionDetector connectionDetector;
    View mainView;
    Context mContext;
    ApiInterface apiInterface;
    /**
     * The single dashboard request; onDestroyView cancels it so a late answer does not touch a
     * destroyed view.
     */
    Call<MainDesbordResponse> call;
    SessionManager sessionManager;
    AddSliderAdpter addSliderAdpter;
    /**
     * Set by setUiPageViewController; the page listener in initViews loops up to this count and
     * indexes dots by page position, so both must describe the same slide list.
     */
    private int dotsCount;
    private ImageView[] dots;
    ImageView ivFacebook;
    ImageView ivWhatsapp;
    ImageView ivInstagram;
    ImageView ivYoutub;
    /**
     * Links start empty and are filled only by a successful response, so a tap before that builds
     * intents from empty strings; only the WhatsApp branch checks for this.
     */
    String FacbookLink = "";
    String WhatsappLink = "";
    String InstagramLink = "";
    String YoutubLink = "";
    /**
     * Index of the next top slide the timer will show; the timer runnable and both viewPager
     * listeners write it, all on the UI thread.
     */
    int CurrentNewsPostion = 0;
    /**
     * The news slider first moves after 1 s, then every 3 s.
     */
    final long DELAY_News = 1000; // 1 second
    final long PERIOD_MS_News = 3000;
    /**
     * Reused across responses; setTopMarqe clears it before appending, so a second load replaces
     * the text instead of adding to it.
     */
    SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Index of the next ad page; the ad timer and the ad page listener share it the same way the
     * news fields do.
     */
    int CurrentAddPostion = 0;
    /**
     * The ad slider first moves after 2 s, then every 2 s.
     */
    final long DELAY_Add = 2000;
    final long PERIOD_MS_Add = 2000;

    public FragmentHome11() {
        // Required empty public constructor
    }

    /**
     * initViews must run first because it sets mContext, which the two helpers below receive; it
     * also starts the dashboard request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(mainView);
        sessionManager = new SessionManager(mContext);
        connectionDetector = new ConnectionDetector(mContext);
        return mainView;
    }

    /**
     * mContext is assigned before anything else because the request, the progress dialog and every
     * later dialog use it.
     */
    private void initViews(View view) {
        mContext = getActivity();
        imgLeft = view.findViewById(R.id.imgLeft);
        imgRight = view.findViewById(R.id.imgRight);
        catgoryItemView = view.findViewById(R.id.catgoryItemView);
        recyclEmergency = view.findViewById(R.id.onlineOfferView);
        viewPager = view.findViewById(R.id.view_pager);
        view_pagerADD = view.findViewById(R.id.view_pagerADD);
        ivGemsOfTonk = view.findViewById(R.id.ivGemsOfTonk);
        ivphonDirectory = view.findViewById(R.id.ivphonDirectory);
        ivFacebook = view.findViewById(R.id.ivFacebook);
        ivWhatsapp = view.findViewById(R.id.ivWhatsapp);
        ivInstagram = view.findViewById(R.id.ivInstagram);
        ivYoutub = view.findViewById(R.id.ivYoutub);
        tvHeadingTop = view.findViewById(R.id.tvHeadingTop);
        // mainView and view are the same object here, since onCreateView passes mainView in.
        pager_indicator = mainView.findViewById(R.id.viewPagerCountDots);
        ivphonDirectory.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
        ivGemsOfTonk.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivWhatsapp.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivYoutub.setOnClickListener(this);

        // The request is asynchronous, so the listener below is attached long before any slides or
        // dots exist.
        getHomeScreenCatgoyNews();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the left-hand page while scrolling, so position + 1 makes the
                // next timer tick continue from the page on screen.
                CurrentNewsPostion = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unselected drawable, then highlights the selected one;
                // dots exist only after setTopNews has built a non-empty slider.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots[position].setImageDrawable(mContext.getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Hides the soft keyboard and sets the toolbar title; the cast requires the host to be an
     * AppCompatActivity with a support action bar.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleDeshBoard);
    }

    /**
     * Sends apitype=getdashboarddata and shows a blocking progress dialog; both callbacks dismiss
     * it, except a cancelled call, which returns before the dismiss.
     */
    private void getHomeScreenCatgoyNews() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apitype", "getdashboarddata");
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getDesboardMain(params);
        call.enqueue(new Callback<MainDesbordResponse>() {
            @Override
            public void onResponse(Call<MainDesbordResponse> call, Response<MainDesbordResponse> response) {
                // The dialog is dismissed before any branch so that an alert shown below is not
                // covered by it.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only the exact status text "Success" fills the screen; any other status
                    // shows the server's message in an alert.
                    if (response.body().getStatus().equals("Success")) {
                        // The marquee is set first; the four social links are stored before the
                        // grids and pagers are built, all from the same data object.
                        setTopMarqe(response.body().getData().getScrollNews());
                        FacbookLink = response.body().getData().getSocialMedia().getFacebook();
                        WhatsappLink = response.body().getData().getSocialMedia().getWhatsapp();
                        InstagramLink = response.body().getData().getSocialMedia().getInstagram();
                        YoutubLink = response.body().getData().getSocialMedia().getYoutube();
                        setVendorCatgory(response.body().getData().getCategory());
                        setEmergency(response.body().getData().getEmergency());
                        setTopNews(response.body().getData().getTopnews());
                        setAddvertisment(response.body().getData().getAdd());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    // A non-2xx HTTP response shows a generic alert instead of the server's
                    // message.
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<MainDesbordResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                // A transport error, as opposed to a cancelled call, logs the stack trace and
                // shows a custom dialog after dismissing the progress dialog.
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    /**
     * A null list leaves the marquee unchanged. With an odd count every message except the first
     * is red and the first is dark gray; with an even count all are dark gray, so 3 messages give
     * gray, red, red and 4 give four gray ones.
     */
    private void setTopMarqe(List<MainDesbordResponse.DataBean.ScrollNewsBean> scrollNews) {
        if (scrollNews != null) {
            builder.clear();
            for (int i = 0; i < scrollNews.size(); i++) {
                String text = scrollNews.get(i).getNewsMessage();
                int color = 0;
                if (scrollNews.size() % 2 != 0 && i != 0) {
                    color = Color.rgb(255, 0, 11);
                } else {
                    color = Color.rgb(51, 51, 51);
                }
                SpannableString spannableString = new SpannableString(text);
                // Bold and color spans cover the whole message, with flags 0, so each message
                // keeps its own style once appended.
                spannableString.setSpan
                        (new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
                spannableString.setSpan(
                        new ForegroundColorSpan(color),
                        0, text.length(), 0);
                // Each message is followed by two spaces that separate it from the next in the
                // marquee.
                builder.append(spannableString);
                builder.append("  ");
            }
            tvHeadingTop.setText(builder, TextView.BufferType.NORMAL);
            // A marquee-ellipsized TextView scrolls only while it is selected.
            tvHeadingTop.setSelected(true);
        }
    }

    /**
     * Puts the ads into view_pagerADD and starts a timer that advances it. With 3 ads the timer
     * shows pages 0, 1, 2, then finds the counter equal to getCount(), resets it to 0 and starts
     * over.
     */
    private void setAddvertisment(List<MainDesbordResponse.DataBean.AddBean> add) {
        addSliderAdpter = new AddSliderAdpter(mContext, add);
        view_pagerADD.setAdapter(addSliderAdpter);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (CurrentAddPostion == addSliderAdpter.getCount()) {
                    CurrentAddPostion = 0;
                }
                // The post-increment shows the current index and leaves the counter pointing at
                // the next page.
                view_pagerADD.setCurrentItem(CurrentAddPostion++, true);
            }
        };

        // TimerTask.run executes on the timer's thread, so it only posts Update to the Handler,
        // which changes the page on the thread that created the Handler.
        timerAdd = new Timer(); // This will create a new Thread
        timerAdd.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_Add, PERIOD_MS_Add);

        view_pagerADD.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a page scrolls this reports the left-hand page, so after a manual swipe
                // the auto-advance moves on from the page on screen.
                CurrentAddPostion = position + 1;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Turns the top news into slider items with an id, an image name and an empty third field. A
     * null or empty list creates no adapter, dots or timer, but the page listener below is still
     * attached.
     */
    private void setTopNews(List<MainDesbordResponse.DataBean.TopnewsBean> topnews) {
        ArrayList<TopSliderPojo> sliderList = new ArrayList<TopSliderPojo>();
        if (topnews != null) {
            for (int i = 0; i < topnews.size(); i++) {
                sliderList.add(new TopSliderPojo(topnews.get(i).getId(),
                        topnews.get(i).getImage_name(), ""));
            }
        }
        if(sliderList.size()>0) {
            pagerTopSliderAdpter = new PagerTopSliderAdpter(mContext, sliderList, "FragmentHome");
            viewPager.setAdapter(pagerTopSliderAdpter);
            // Called only with a size above zero, which setUiPageViewController needs for dots[0].
            setUiPageViewController(sliderList.size());

            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // With 4 slides the counter runs 0, 1, 2, 3, then equals getCount() and wraps
                    // to 0 before the next page is set.
                    if (CurrentNewsPostion == pagerTopSliderAdpter.getCount()) {
                        CurrentNewsPostion = 0;
                    }

                    viewPager.setCurrentItem(CurrentNewsPostion++, true);
                }
            };
            timerNews = new Timer(); // This will create a new Thread
            timerNews.schedule(new TimerTask() { // task to be scheduled
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, DELAY_News, PERIOD_MS_News);
        }
        // A second listener on viewPager; it writes the same value as the one added in initViews,
        // so the two listeners agree.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CurrentNewsPostion = position + 1;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Creates one unselected dot per slide with 4 px side margins and marks the first as selected;
     * totalSlider must be at least 1, or dots[0] fails.
     */
    private void setUiPageViewController(int totalSlider) {
        dotsCount = totalSlider;
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mContext);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(4, 0, 4, 0);

            // Dots are appended to pager_indicator without removing earlier children.
            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Maps the emergency list for a two-row horizontal grid. With 5 items the first is dropped and
     * RemoveEmergency becomes 1, so 4 are shown and a tap on shown position 0 reads emergency
     * index 1.
     */
    private void setEmergency(List<MainDesbordResponse.DataBean.EmergencyBean> emergency) {
        final ArrayList<CatgoryPojo> eCatgoryPojoArrayList = new ArrayList<CatgoryPojo>();
        for (int i = 0; i < emergency.size(); i++) {
            eCatgoryPojoArrayList.add(new CatgoryPojo(emergency.get(i).getId(),
                    emergency.get(i).getName(), emergency.get(i).getImage()));
        }
        // Drop the first item so the two-row grid stays even
        RemoveEmergency = 0;
        if (emergency.size() % 2 != 0) {
            eCatgoryPojoArrayList.remove(0);
            RemoveEmergency++;
        }

        onlineOfferAdpter = new EmergencyCatgoryListAdpter(mContext, eCatgoryPojoArrayList);
        recyclEmergency.setAdapter(onlineOfferAdpter);
        // Two rows laid out horizontally, so columns stay full only when the count is even.
        recyclEmergency.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        recyclEmergency.setHasFixedSize(true);
        ItemClickSupport.addTo(recyclEmergency).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Offset by the dropped items to index the full response list
                int sourcePosition = RemoveEmergency + position;
                // The title comes from the shown list and the subcategories from the full response
                // list, which the offset keeps aligned.
                ShowEmrgencyPopup(eCatgoryPojoArrayList.get(position).CatgorName,
                        emergency.get(sourcePosition).getEmergencySubCategory());
            }
        });
    }

    /**
     * Number of leading items dropped from each response list; the click handlers add these
     * offsets to shown positions to reach the response index.
     */
    int RemoveEmergency = 0;
    int RemoveCatgory = 0;

    /**
     * Drops the head of the list and counts the drop in RemoveCatgory; setVendorCatgory calls it
     * until the size is a multiple of 3.
     */
    private void ChackSize(ArrayList<CatgoryPojo> vCatgoryPojoArrayList) {
        vCatgoryPojoArrayList.remove(0);
        RemoveCatgory++;
        Log.d("sizedebug", vCatgoryPojoArrayList.size() + "");


    }

    /**
     * Builds the three-row vendor grid. With 10 categories one head item is dropped, leaving 9 and
     * RemoveCatgory = 1; an empty list is already a multiple of 3 and nothing is dropped.
     */
    private void setVendorCatgory(List<MainDesbordResponse.DataBean.CategoryBean> category) {
        final ArrayList<CatgoryPojo> vCatgoryPojoArrayList = new ArrayList<CatgoryPojo>();
        for (int i = 0; i < category.size(); i++) {
            vCatgoryPojoArrayList.add(new CatgoryPojo(category.get(i).getId(),
                    category.get(i).getName(), category.get(i).getImage()));
        }
        Log.d("sizedebug", category.size() + "");
        // Drop leading items until the three-row grid is full
        RemoveCatgory = 0;
        // Each pass removes one item, so this loop runs at most twice.
        while (vCatgoryPojoArrayList.size() % 3 != 0) {
            ChackSize(vCatgoryPojoArrayList);
        }
        userCatgoryItemAdpter = new DashBoardCatgoryListAdpter(mContext, vCatgoryPojoArrayList);
        catgoryItemView.setAdapter(userCatgoryItemAdpter);
        // Stored in horizontalLayoutManagaer so the left and right arrows can query visible
        // positions.
        horizontalLayoutManagaer = new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false);
        catgoryItemView.setLayoutManager(horizontalLayoutManagaer);
        catgoryItemView.setHasFixedSize(true);

        ItemClickSupport.addTo(catgoryItemView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(final RecyclerView recyclerView, int position, View v) {

                // Offset by the dropped items to index the full response list
                int sourcePosition = RemoveCatgory + position;
                // Position 0 in the shown grid maps to category index RemoveCatgory; with 8 items
                // and 2 dropped, a tap on position 0 opens the subcategories of category 2.
                ShowCatgoryPopup(vCatgoryPojoArrayList.get(position).CatgorName,
                        category.get(sourcePosition).getSubcategory());

            }
        });
    }

    /**
     * Shows the category's subcategories in a full-width dialog; a null or empty list shows the
     * no-record image instead. The click handler casts mContext, so the host activity must
     * implement SendInterface.
     */
    private void ShowCatgoryPopup(String catgorName, List<MainDesbordResponse.DataBean.CategoryBean.SubcategoryBean> subcategory) {
        // custom dialog
        final Dialog dialog = new Dialog(mContext);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent decor view lets the popup layout's own background and shape show.
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // FILL_PARENT is the older name of MATCH_PARENT, so the dialog spans the window width and
        // wraps its height.
        int width = WindowManager.LayoutParams.FILL_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.sub_catgory_popup);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView reclView = dialog.findViewById(R.id.recViewSubcatgory);
        ImageView ivNoRecoredFound = dialog.findViewById(R.id.ivNoRecoredFound);
        tvTitle.setText(catgorName);
        if (subcategory != null && subcategory.size() > 0) {
            ivNoRecoredFound.setVisibility(View.GONE);
            reclView.setVisibility(View.VISIBLE);
            SubCatgoryListAdpter subCatgoryListAdpter = new SubCatgoryListAdpter(mContext, subcategory);
            reclView.setAdapter(subCatgoryListAdpter);
            reclView.setLayoutManager(new LinearLayoutManager(mContext));
            reclView.setHasFixedSize(true);


        } else {
            ivNoRecoredFound.setVisibility(View.VISIBLE);
            reclView.setVisibility(View.GONE);
        }

        // Attached even when the list is hidden; with no items nothing can be clicked.
        ItemClickSupport.addTo(reclView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(final RecyclerView recyclerView, int position, View v) {
                dialog.dismiss();
                SendInterface sendInterface = (SendInterface) mContext;
                // The name goes into a static field before the redirect, and the dialog is closed
                // first.
                AppGlobal.VendorCategoryName = subcategory.get(position).getName();
                // The second argument "0" marks a vendor subcategory; ShowEmrgencyPopup passes "1"
                // for emergency ones.
                sendInterface.redirectToFragmentVendorCatogryList(subcategory.get(position).getId(), "0");
            }
        });
        dialog.show();
    }

    /**
     * Same dialog and layout as ShowCatgoryPopup, fed with emergency subcategories and its own
     * adapter.
     */
    private void ShowEmrgencyPopup(String catgorName, List<MainDesbordResponse.DataBean.EmergencyBean.EmergencySubCategoryBean> emergencySubCategoryBeans) {
        // custom dialog
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        int width = WindowManager.LayoutParams.FILL_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.sub_catgory_popup);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView reclView = dialog.findViewById(R.id.recViewSubcatgory);
        ImageView ivNoRecoredFound = dialog.findViewById(R.id.ivNoRecoredFound);
        tvTitle.setText(catgorName);
        if (emergencySubCategoryBeans != null && emergencySubCategoryBeans.size() > 0) {
            ivNoRecoredFound.setVisibility(View.GONE);
            reclView.setVisibility(View.VISIBLE);
            SubEmargencyListAdpter subCatgoryListAdpter = new SubEmargencyListAdpter(mContext, emergencySubCategoryBeans);
            reclView.setAdapter(subCatgoryListAdpter);
            reclView.setLayoutManager(new LinearLayoutManager(mContext));
            reclView.setHasFixedSize(true);
        } else {
            ivNoRecoredFound.setVisibility(View.VISIBLE);
            reclView.setVisibility(View.GONE);
        }

        ItemClickSupport.addTo(reclView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(final RecyclerView recyclerView, int position, View v) {
                dialog.dismiss();
                SendInterface sendInterface = (SendInterface) mContext;
                AppGlobal.VendorCategoryName = emergencySubCategoryBeans.get(position).getName();
                // "1" marks the emergency origin for the same redirect.
                sendInterface.redirectToFragmentVendorCatogryList(emergencySubCategoryBeans.get(position).getId(), "1");
            }
        });
        dialog.show();
    }

    /**
     * Dispatches on the clicked view's id; the arrows scroll the category grid and the social
     * icons open external apps or pages.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgLeft:
                // This scrolls one item left of the first visible one, clamped at 0. Until the
                // categories load there is no grid to scroll.
                if (horizontalLayoutManagaer == null) {
                    break;
                }
                if (horizontalLayoutManagaer.findFirstVisibleItemPosition() > 0) {
                    catgoryItemView.smoothScrollToPosition(horizontalLayoutManagaer.findFirstVisibleItemPosition() - 1);
                } else {
                    catgoryItemView.smoothScrollToPosition(0);
                }
                break;
            case R.id.imgRight:
                if (horizontalLayoutManagaer == null) {
                    break;
                }
                // Scrolls one item beyond the last visible one, bringing the next column into
                // view.
                catgoryItemView.smoothScrollToPosition(horizontalLayoutManagaer.findLastVisibleItemPosition() + 1);
                break;
            case R.id.ivphonDirectory:
                // Opens the phone directory as a separate activity, not through the host's
                // fragment switch.
                startActivity(new Intent(mContext, PhonDirectoryActivity.class));
                break;
            case R.id.ivGemsOfTonk:
                // The host activity must implement SendInterface, or this cast throws.
                SendInterface sendInterface = (SendInterface) mContext;
                sendInterface.redirectToGemsOfTonk();
                break;
            case R.id.ivFacebook:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URI comes from getFacebookPageURL, which picks an app deep link or a web
                // page.
                intent.setData(Uri.parse(getFacebookPageURL(mContext)));
                startActivity(intent);
                break;
            case R.id.ivWhatsapp:
                // An empty link sends nothing; otherwise an smsto: URI limited to the WhatsApp
                // package opens a chat with that number.
                if (!WhatsappLink.equals("")) {
                    Uri uri = Uri.parse("smsto:" + WhatsappLink);
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                }
                break;
            case R.id.ivInstagram:
                // Tries the Instagram app first by package; if no activity matches, the catch
                // opens the same profile as a plain web URL.
                Uri uri = Uri.parse("http://instagram.com/_u/" + InstagramLink);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + InstagramLink)));
                }
                break;
            case R.id.ivYoutub:
                // The vnd.youtube: scheme opens the given link in an app that handles it.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + YoutubLink));
                mContext.startActivity(intent1);
                break;
        }
    }

    public String getFacebookPageURL(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/" + FacbookLink;
        String FACEBOOK_PAGE_ID = FacbookLink;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    /**
     * Makes the root view focusable in touch mode and focused so its key listener receives the
     * back key, then intercepts back with an exit confirmation.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of back is handled; every other event returns false and passes
                // on.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("Are you sure you want to exit ?")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // System.exit(0) ends the whole process, not just this
                                        // fragment.
                                        System.exit(0);
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        // getButton returns the buttons only once the dialog is shown, so the red
                        // text is set after show().
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);

                        // Returning true consumes the back press, so the host does not also pop or
                        // finish.
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        // The slider timers post to this view; a rebuilt view loads again and starts its own.
        if (timerNews != null) {
            timerNews.cancel();
        }
        if (timerAdd != null) {
            timerAdd.cancel();
        }
    }

    /**
     * PagerAdapter for the ad images: each page inflates image_slide, loads the image with Glide
     * from the advert base URL plus the file name, and opens a popup of the same URL when tapped.
     */
    private class AddSliderAdpter extends PagerAdapter {

        // Declare Variables
        Context mContext;
        /**
         * Taken from the context's system service once in the constructor and reused for every
         * page.
         */
        LayoutInflater inflater;
        List<MainDesbordResponse.DataBean.AddBean> imageList;


        public AddSliderAdpter(Context context, List<MainDesbordResponse.DataBean.AddBean> arrayList) {
            this.mContext = context;
            this.imageList = arrayList;


            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // The ad timer compares its counter with this count to wrap around.
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself, so identity is the whole check.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // Inflated without attaching, since the adapter adds the view to the container itself
            // below.
            View itemView = inflater.inflate(R.layout.image_slide, container, false);

            // Locate the ImageView in image_slide.xml
            ImageView imgSlideImage = itemView.findViewById(R.id.ivSlide);
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_ADVERTGMENT_URl + imageList.get(position).getImage())
                    .placeholder(R.drawable.icon_not_catgory).
                    into(imgSlideImage);

            // position is final and captured, so each page's tap opens its own image.
            imgSlideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilityMethod.showImagePopup(mContext, AppGlobal.IMAGE_ADVERTGMENT_URl +
                            imageList.get(position).getImage());
                }
            });

            // Add image_slide.xml to ViewPager
            container.addView(itemView);
            // The returned view is the key object ViewPager later hands to isViewFromObject and
            // destroyItem.
            return itemView;
        }

        /**
         * The cast requires the root of image_slide to be a LinearLayout, or removing a page
         * throws.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove image_slide.xml from ViewPager
            container.removeView((LinearLayout) object);
        }
    }
}
