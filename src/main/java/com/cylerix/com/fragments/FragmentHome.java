/*
 * Fetches the dashboard data in one request and fills the home screen: a scrolling red headline,
 * an auto-advancing news pager with dots, an auto-advancing ad pager, a category grid and an
 * emergency grid that open subcategory popups, and social icons. onAttach stores the context,
 * onCreateView calls initViews, and initViews starts the request. Its success callback hands each
 * part of the response to a setter and stores the social links that onClick later reads. The grids
 * share removal counters with their click handlers, the pagers share position counters with their
 * timers and page listeners, and onDestroyView cancels the request and both timers.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.kingfisher.easyviewindicator.GridLayoutSnapHelper;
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

/**
 * The host activity must implement SendInterface, because popup taps and several icon taps cast
 * mContext to it.
 */
public class FragmentHome extends Fragment implements View.OnClickListener {
    View mainView;
    Context mContext;
    LinearLayout pager_indicator;
    AnyViewIndicator gridIndicator;
    private ViewPager awesomePager;
    RecyclerView catgoryItemView, recyclEmergency;
    ViewPager viewPager, view_pagerADD;
    PagerTopSliderAdpter pagerTopSliderAdpter;
    ImageView ivGemsOfTonk, ivphonDirectory, ivFacebook, ivWhatsapp, ivInstagram, ivYoutub;
    TextView tvHeadingTop;
    /**
     * These hold the empty string until a successful response replaces them, so icon taps made
     * before that build their target from an empty value; only the WhatsApp tap checks for it.
     */
    String FacbookLink = "", WhatsappLink = "", InstagramLink = "", YoutubLink = "";
    /**
     * Index of the next news page the timer will show. Both the timer runnable and the page-scroll
     * listeners write it, so a manual swipe moves the automatic sequence on from the page the user
     * left.
     */
    int CurrentNewsPostion = 0;
    final long DELAY_News = 1000; // in ms
    final long PERIOD_MS_News = 3000; // time in milliseconds between successive task executions.
    /**
     * Each Timer runs its task on its own background thread, and the task only posts a runnable to
     * a main-thread Handler, so pager changes happen on the UI thread.
     */
    Timer timerNews, timerAdd;
    /**
     * This builder is reused rather than rebuilt, so setTopMarqe clears it before appending.
     */
    SpannableStringBuilder builder = new SpannableStringBuilder();

    SessionManager sessionManager;
    ConnectionDetector connectionDetector;
    /**
     * dotsCount and dots are filled by setUiPageViewController and read by the news pager's
     * onPageSelected, so the dot count must match the news adapter's page count.
     */
    private int dotsCount;
    private ImageView[] dots;
    AddSliderAdpter addSliderAdpter;
    CustomSwipeToRefresh swipe_Dasboard;
    DashBoardCatgoryListAdpter userCatgoryItemAdpter;
    /**
     * Ad-pager counterpart of CurrentNewsPostion, shared by the ad timer runnable and the ad
     * pager's scroll listener.
     */
    int CurrentAddPostion = 0;
    final long DELAY_Add = 2000; // in ms
    final long PERIOD_MS_Add = 2000; // time in milliseconds between successive task executions.
    EmergencyCatgoryListAdpter onlineOfferAdpter;
    /**
     * Number of items dropped from the front of each server list to fill the grid columns. A click
     * handler adds it to the tapped grid position to find the matching entry in the untrimmed
     * list.
     */
    int RemoveEmergency = 0;
    int RemoveCatgory = 0;


    private LinearLayoutManager horizontalLayoutManagaer = null;

    ApiInterface apiInterface;
    /**
     * The call is kept in a field so onDestroyView can cancel a request that is still running.
     */
    Call<MainDesbordResponse> call;

    public FragmentHome() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is already set by onAttach here, and initViews starts the network request
        // before the session and connection helpers are created.
        mainView = inflater.inflate(R.layout.fragment_home11, container, false);
        initViews(mainView);
        sessionManager = new SessionManager(mContext);
        connectionDetector = new ConnectionDetector(mContext);

        return mainView;
    }

    private void initViews(View view) {
        // Replaces the context from onAttach with the host activity; the request code casts it to
        // Activity for the progress dialog.
        mContext = getActivity();
        awesomePager = view.findViewById(R.id.pager);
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
        gridIndicator = view.findViewById(R.id.recyclerViewIndicator);
        // mainView is the same view passed in as view, so this lookup works only because
        // onCreateView assigns mainView before calling initViews.
        pager_indicator = mainView.findViewById(R.id.viewPagerCountDots);

        ivphonDirectory.setOnClickListener(this);
        tvHeadingTop.setOnClickListener(this);
        ivGemsOfTonk.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivWhatsapp.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivYoutub.setOnClickListener(this);
        // The request is asynchronous, and Retrofit delivers its callbacks on the main thread
        // afterwards, so the listener registered below is already in place when the pagers receive
        // adapters.
        getHomeScreenCatgoyNews();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the news position one past the scrolled page, the same way the listener
                // added in setTopNews does.
                CurrentNewsPostion = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset to unselected before the new page's dot is marked, so exactly
                // one dot shows as selected. The dots exist only after setTopNews has received a
                // non-empty list.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }

                if (dots != null && mContext != null) {
                    dots[position].setImageDrawable(mContext.getResources().getDrawable(R.drawable.selecteditem_dot));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden on this screen, and sets the action bar title once the
        // host activity exists.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleDeshBoard);
    }


    private void getHomeScreenCatgoyNews() {
        // The whole dashboard comes from a single request whose only parameter is the apitype key.
        Map<String, String> params = new HashMap<>();
        params.put("apitype", "getdashboarddata");

        // The progress dialog is shown before enqueueing and is dismissed in both callbacks,
        // except when the call was cancelled.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getDesboardMain(params);
        call.enqueue(new Callback<MainDesbordResponse>() {
            @Override
            public void onResponse(Call<MainDesbordResponse> call, Response<MainDesbordResponse> response) {
                // Dismissing first keeps the dialog from covering any alert shown below.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only an exact "Success" status fills the screen. The setters run in this
                    // order, and the social links are stored before the grids and pagers are
                    // built.
                    if (response.body().getStatus().equals("Success")) {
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
                        // With any other status, the server's own message is shown as an alert.
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    // A non-2xx HTTP response has no usable body, so a fixed message resource is
                    // shown instead.
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }


            }

            @Override
            public void onFailure(Call<MainDesbordResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                // Network or parsing failures show the shared custom dialog rather than a server
                // message.
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }


    /**
     * Each call starts the text afresh. Items are bold and red, separated by two spaces. A null
     * list leaves the heading unchanged.
     */
    private void setTopMarqe(List<MainDesbordResponse.DataBean.ScrollNewsBean> scrollNews) {
        if (scrollNews != null) {
            builder.clear();
            for (int i = 0; i < scrollNews.size(); i++) {
                // Each item gets a bold span and a red span covering its whole length.
                String text = scrollNews.get(i).getNewsMessage();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.redButton)), 0, text.length(), 0);
                builder.append(spannableString);
                // Two spaces follow every item, including the last. For example, ["A", "B"]
                // produces "A  B  ", and the text wraps cleanly when the marquee repeats.
                builder.append("  ");
            }

            tvHeadingTop.setText(builder, TextView.BufferType.NORMAL);
            // A TextView with marquee ellipsizing scrolls only while it is selected.
            tvHeadingTop.setSelected(true);
        }
    }

    /**
     * Builds the ad pager and a timer that advances it every PERIOD_MS_Add ms after DELAY_Add ms.
     * It must run on the main thread, because the Handler below binds to the calling thread's
     * looper.
     */
    private void setAddvertisment(List<MainDesbordResponse.DataBean.AddBean> add) {
        addSliderAdpter = new AddSliderAdpter(mContext, add);
        view_pagerADD.setAdapter(addSliderAdpter);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The counter wraps to 0 once it reaches the page count, and the post-increment
                // then moves it one page ahead. With 3 ads, the ticks show 0, 1 and 2; the counter
                // then reaches 3 and the next tick resets it and shows 0.
                if (CurrentAddPostion == addSliderAdpter.getCount()) {
                    CurrentAddPostion = 0;
                }
                view_pagerADD.setCurrentItem(CurrentAddPostion++, true);
            }
        };
        timerAdd = new Timer(); // This will create a new Thread
        timerAdd.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_Add, PERIOD_MS_Add);

        view_pagerADD.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Writes the page after the scrolled one into the counter, so the next tick moves
                // on from the page on screen, including after a swipe.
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
     * Copies each news item's id, image name and video id into TopSliderPojo. A null list becomes
     * an empty one, which leaves the pager with no adapter, no dots and no timer, while the scroll
     * listener is still attached.
     */
    private void setTopNews(List<MainDesbordResponse.DataBean.TopnewsBean> topnews) {
        ArrayList<TopSliderPojo> topSliderList = new ArrayList<>();
        // Prepare the data source
        if (topnews != null) {
            for (int i = 0; i < topnews.size(); i++) {
                topSliderList.add(new TopSliderPojo(topnews.get(i).getId(), topnews.get(i).getImage_name(), topnews.get(i).getYoutubeid()));
            }
        }

        if (topSliderList.size() > 0) {
            pagerTopSliderAdpter = new PagerTopSliderAdpter(mContext, topSliderList, "FragmentHome");
            viewPager.setAdapter(pagerTopSliderAdpter);
            // Adds one dot per news page to pager_indicator without clearing it first.
            setUiPageViewController(topSliderList.size());
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Same wrap-around as the ad timer, but with a DELAY_News first delay and a
                    // PERIOD_MS_News interval.
                    if (CurrentNewsPostion == pagerTopSliderAdpter.getCount()) {
                        CurrentNewsPostion = 0;
                    }
                    viewPager.setCurrentItem(CurrentNewsPostion++, true);
                }
            };
            timerNews = new Timer(); // This will create a new Thread
            timerNews.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, DELAY_News, PERIOD_MS_News);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps CurrentNewsPostion one past the page on screen, including pages reached
                // by swiping.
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
     * Creates size unselected dot views with 4-pixel side margins, adds them to pager_indicator,
     * and marks the first as selected. The caller passes a size above zero, so dots[0] exists.
     */
    private void setUiPageViewController(int size) {
        dotsCount = size;
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mContext);
            dots[i].setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(mContext.getResources().getDrawable(R.drawable.selecteditem_dot));

    }


    /**
     * Converts the emergency entries, then drops the first one when the count is odd, so the
     * two-row grid fills every column. For example, 7 entries show 6 and set RemoveEmergency to 1.
     */
    private void setEmergency(List<MainDesbordResponse.DataBean.EmergencyBean> emergency) {
        ArrayList<CatgoryPojo> e_CatgoryPojoArrayList = new ArrayList<CatgoryPojo>();
        for (int i = 0; i < emergency.size(); i++) {
            e_CatgoryPojoArrayList.add(new CatgoryPojo(emergency.get(i).getId(), emergency.get(i).getName(), emergency.get(i).getImage()));
        }
        RemoveEmergency = 0;
        if (emergency.size() % 2 != 0) {
            e_CatgoryPojoArrayList.remove(0);
            RemoveEmergency++;
        }

        onlineOfferAdpter = new EmergencyCatgoryListAdpter(mContext, e_CatgoryPojoArrayList);
        recyclEmergency.setAdapter(onlineOfferAdpter);
        // With horizontal orientation, the span count of 2 is the number of rows, and the grid
        // scrolls sideways.
        recyclEmergency.setLayoutManager(new GridLayoutManager(mContext, 2,
                LinearLayoutManager.HORIZONTAL, false));
        // By setting this to true the RecyclerView avoids being traversed when child content changes.
        recyclEmergency.setHasFixedSize(true);

        ItemClickSupport.addTo(recyclEmergency)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Maps the grid position back to the server list. With RemoveEmergency 1,
                        // a tap on grid item 0 reads the subcategories of emergency.get(1), which
                        // is the entry shown in that cell.
                        int SubPostiotion = RemoveEmergency + position;
                        ShowEmrgencyPopup(e_CatgoryPojoArrayList.get(position).CatgorName, emergency.get(SubPostiotion).getEmergencySubCategory());
                    }
                });

    }

    /**
     * Drops the first list item and counts the drop in RemoveCatgory; setVendorCatgory calls it
     * until the size is divisible by 3.
     */
    private void ChackSize(ArrayList<CatgoryPojo> arrayList) {
        arrayList.remove(0);
        RemoveCatgory++;
        Log.d("sizealex", "" + arrayList.size());
    }

    /**
     * Converts the categories, trims them to a multiple of 3, shows them in a horizontal three-row
     * grid with page snapping and a page indicator, and maps taps back to the server list.
     */
    private void setVendorCatgory(List<MainDesbordResponse.DataBean.CategoryBean> category) {
        ArrayList<CatgoryPojo> v_catgoryPojoArrayList = new ArrayList<CatgoryPojo>();
        for (int i = 0; i < category.size(); i++) {
            v_catgoryPojoArrayList.add(new CatgoryPojo(category.get(i).getId(), category.get(i).getName(), category.get(i).getImage()));
        }

        Log.d("sizealex", "" + category.size());
        // Items are dropped from the front until the count is a multiple of 3, the grid's row
        // count, so every column is full. For example, 14 categories leave 12 and RemoveCatgory
        // becomes 2. An empty list stays empty, and a list of 1 or 2 becomes empty.
        RemoveCatgory = 0;
        while (v_catgoryPojoArrayList.size() % 3 != 0) {
            ChackSize(v_catgoryPojoArrayList);
        }

        userCatgoryItemAdpter = new DashBoardCatgoryListAdpter(mContext, v_catgoryPojoArrayList);
        catgoryItemView.setAdapter(userCatgoryItemAdpter);
        catgoryItemView.setLayoutManager(new GridLayoutManager(mContext, 3,
                LinearLayoutManager.HORIZONTAL, false));
        // By setting this to true the RecyclerView avoids being traversed when child content changes.
        catgoryItemView.setHasFixedSize(true);

        // One indicator page per 12 items, rounded up. For example, 12 items give 1 page, 24 give
        // 2 and 0 give 0.
        gridIndicator.setItemCount((int) Math.ceil(v_catgoryPojoArrayList.size() / 12.0));
        SnapHelper snapHelper =
                new GridLayoutSnapHelper(12);
        snapHelper.attachToRecyclerView(catgoryItemView);

        catgoryItemView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds. The last
                    // fully visible item's index decides the page once scrolling stops.
                    int visiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastCompletelyVisibleItemPosition();
                    Log.d("position", "" + visiblePos);

                    // Converts an item index to a 0-based page. For example, visiblePos 11 gives
                    // ceil(0.92) - 1 = 0, and 23 gives ceil(1.92) - 1 = 1.
                    gridIndicator.setCurrentPosition((int) (Math.ceil((double) visiblePos / 12) - 1));
                }
            }
        });

        ItemClickSupport.addTo(catgoryItemView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // With 14 categories, RemoveCatgory is 2, so a tap on grid item 0 reads
                        // category.get(2), the first entry kept in v_catgoryPojoArrayList.
                        int SubPostiotion = RemoveCatgory + position;
                        ShowCatgoryPopup(v_catgoryPojoArrayList.get(position).CatgorName, category.get(SubPostiotion).getSubcategory());
                    }
                });
    }

    /**
     * Shows a full-width, untitled popup titled with the category name. It lists the
     * subcategories, or shows the no-record image for a null or empty list. Tapping a row closes
     * the popup and hands navigation to the host.
     */
    private void ShowCatgoryPopup(String catgorName, List<MainDesbordResponse.DataBean.CategoryBean.SubcategoryBean> subcategory) {
        final Dialog dialog = new Dialog(mContext);
        // A window feature must be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sub_catgory_popup);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView recViewSubcatgory = dialog.findViewById(R.id.recViewSubcatgory);
        ImageView ivNoRecoredFound = dialog.findViewById(R.id.ivNoRecoredFound);

        tvTitle.setText(catgorName);
        if (subcategory != null && subcategory.size() > 0) {
            ivNoRecoredFound.setVisibility(View.GONE);
            recViewSubcatgory.setVisibility(View.VISIBLE);
            SubCatgoryListAdpter subCatgoryListAdpter = new SubCatgoryListAdpter(mContext, subcategory);
            recViewSubcatgory.setAdapter(subCatgoryListAdpter);
            recViewSubcatgory.setLayoutManager(new LinearLayoutManager(mContext));
            // By setting this to true the RecyclerView avoids being traversed when child content changes.
            recViewSubcatgory.setHasFixedSize(true);


        } else {
            ivNoRecoredFound.setVisibility(View.VISIBLE);
            recViewSubcatgory.setVisibility(View.GONE);
        }

        // The listener is attached even when the list is hidden, but it can only fire for rows
        // that are shown.
        ItemClickSupport.addTo(recViewSubcatgory)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        dialog.dismiss();
                        SendInterface sendInterface = (SendInterface) mContext;
                        // The global name is set before the redirect call. The second argument is
                        // "0" here and "1" in the emergency popup, the only difference between the
                        // two flows.
                        AppGlobal.VendorCategoryName = subcategory.get(position).getName();
                        sendInterface.redirectToFragmentVendorCatogryList(subcategory.get(position).getId(), "0");
                    }
                });

        dialog.show();
    }

    /**
     * Mirrors ShowCatgoryPopup for emergency subcategories, using the same popup layout, a
     * different row adapter and "1" as the redirect flag.
     */
    private void ShowEmrgencyPopup(String catgorName, List<MainDesbordResponse.DataBean.EmergencyBean.EmergencySubCategoryBean> emergencySubCategory) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sub_catgory_popup);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView recViewSubcatgory = dialog.findViewById(R.id.recViewSubcatgory);
        ImageView ivNoRecoredFound = dialog.findViewById(R.id.ivNoRecoredFound);

        tvTitle.setText(catgorName);
        if (emergencySubCategory != null && emergencySubCategory.size() > 0) {
            ivNoRecoredFound.setVisibility(View.GONE);
            recViewSubcatgory.setVisibility(View.VISIBLE);
            SubEmargencyListAdpter subEmargencyListAdpter = new SubEmargencyListAdpter(mContext, emergencySubCategory);
            recViewSubcatgory.setAdapter(subEmargencyListAdpter);
            recViewSubcatgory.setLayoutManager(new LinearLayoutManager(mContext));
            // By setting this to true the RecyclerView avoids being traversed when child content changes.
            recViewSubcatgory.setHasFixedSize(true);
        } else {
            ivNoRecoredFound.setVisibility(View.VISIBLE);
            recViewSubcatgory.setVisibility(View.GONE);
        }

        ItemClickSupport.addTo(recViewSubcatgory)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        dialog.dismiss();
                        SendInterface sendInterface = (SendInterface) mContext;
                        AppGlobal.VendorCategoryName = emergencySubCategory.get(position).getName();
                        sendInterface.redirectToFragmentVendorCatogryList(emergencySubCategory.get(position).getId(), "1");
                    }
                });

        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each social case builds its target from a link stored by the last
        // successful response.
        switch (v.getId()) {

            case R.id.ivphonDirectory:
                // The phone directory is a separate activity; the headline and the other named
                // icon navigate through the host's SendInterface instead.
                Intent intent = new Intent(mContext, PhonDirectoryActivity.class);
                startActivity(intent);
                break;
            case R.id.ivGemsOfTonk:
                SendInterface sendInterface = (SendInterface) mContext;
                sendInterface.redirectToGemsOfTonk();
                break;
            case R.id.tvHeadingTop:
                ((SendInterface) mContext).redirectToNewsList();
                break;

            case R.id.ivFacebook:
                Intent intentFB = new Intent(Intent.ACTION_VIEW);
                // getFacebookPageURL chooses between an app URI and a web URL, depending on
                // whether the app is installed.
                intentFB.setData(Uri.parse(getFacebookPageURL(mContext)));
                startActivity(intentFB);
                break;

            case R.id.ivWhatsapp:
                // The WhatsApp chat opens only when a link was received. The link goes into an
                // smsto: URI, and the intent is restricted to the WhatsApp package.
                if (!WhatsappLink.equals("")) {
                    Uri uri = Uri.parse("smsto:" + WhatsappLink);
                    Intent intentWhatsapp = new Intent(Intent.ACTION_SENDTO, uri);
                    intentWhatsapp.setPackage("com.whatsapp");
                    startActivity(intentWhatsapp);
                }
                break;

            case R.id.ivInstagram:

                // First tries the Instagram app with the /_u/ profile path. If no activity handles
                // that intent, it falls back to the plain web profile URL in any viewer.
                Uri ur = Uri.parse("http://instagram.com/_u/" + InstagramLink);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, ur);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + InstagramLink)));

                }
                break;

            case R.id.ivYoutub:
                // The vnd.youtube: scheme carries the stored value straight to a handler
                // registered for it.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + YoutubLink));
                mContext.startActivity(mIntent);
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

    @Override
    public void onResume() {
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // sees the Back key.
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the release of Back is handled, so one press opens one dialog. Returning true
            // consumes it, and every other key returns false and passes on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Are you sure you want to exit ?").setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                // Ends the whole process instead of finishing the activity.
                                System.exit(0);

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
                // AlertDialog creates its buttons during show(), so the red colouring has to come
                // after alert.show().
                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(Color.RED);
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.RED);
                return true;
            }

            return false;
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
     * PagerAdapter over the ad list. Each page inflates image_slide, loads the advertisement base
     * URL plus the image name with a placeholder, and opens the same URL in a popup when tapped.
     */
    private class AddSliderAdpter extends PagerAdapter {
        /**
         * Shadows the fragment's mContext, so inside this class it refers to the context passed to
         * the constructor.
         */
        Context mContext;
        List<MainDesbordResponse.DataBean.AddBean> imageList;
        LayoutInflater inflater;

        public AddSliderAdpter(Context context, List<MainDesbordResponse.DataBean.AddBean> imageList) {
            this.mContext = context;
            this.imageList = imageList;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // The ad timer compares its counter with this value to wrap back to the first ad.
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            View view = inflater.inflate(R.layout.image_slide, container, false);
            ImageView slideImage = view.findViewById(R.id.ivSlide);
            // position is captured as final, so the click listener below opens the image of the
            // page it was created for.
            Glide.with(mContext).load(AppGlobal.IMAGE_ADVERTGMENT_URl + imageList.get(position).getImage())
                    .placeholder(R.drawable.icon_not_catgory).into(slideImage);

            slideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilityMethod.showImagePopup(mContext, AppGlobal.IMAGE_ADVERTGMENT_URl + imageList.get(position).getImage());
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned; that view is also the key
            // object checked in isViewFromObject.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own view, so identity is enough to match them.
            return view == object;
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreateView, so mContext is available when initViews starts the
        // request.
        this.mContext = context;

    }
}
