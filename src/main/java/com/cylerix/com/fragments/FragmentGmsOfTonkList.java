/*
 * Fetches the gems list with one GEMSLIST request when the view is created, then fills a top image
 * slider and a vertical list from the answer. The progress dialog opens before the request and is
 * closed by the answer or by a failure that was not a cancel. The call is kept in a field so
 * onDestroyView can cancel it. mContext is the hosting activity, cast to Activity for the dialog
 * and to SendInterface for Back.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.adpters.GMSOfTonkListAdpter;
import com.cylerix.com.adpters.PagerTopSliderAdpter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.GemsOfTonkResponse;
import com.cylerix.com.pojo.TopSliderPojo;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the city's gems under a slider of the server's images. A row tap opens the gem's detail
 * through GMSOfTonkListAdpter, a slide tap opens the image pager. The hosting activity must
 * implement SendInterface for back navigation.
 */
public class FragmentGmsOfTonkList extends Fragment {
    Context mContext;
    View mainView;
    RecyclerView recycler_catgoryView;
    ViewPager viewPager;
    ApiInterface apiInterface;
    /**
     * Assigned in getGemsOfTonkList, which runs from onCreateView, so it is set by the time
     * onDestroyView cancels it.
     */
    Call<GemsOfTonkResponse> call;
    GMSOfTonkListAdpter gmsOfTonkListAdpter;
    PagerTopSliderAdpter pagerTopSliderAdpter;

    public FragmentGmsOfTonkList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_gems_of_tonk_list, container, false);
        mContext = getActivity();
        // findviews also starts the request, so each newly created view loads the list again.
        findviews(mainView);
        return mainView;
    }

    private void findviews(View view) {
        recycler_catgoryView = view.findViewById(R.id.recycler_catgoryView);
        viewPager = view.findViewById(R.id.view_pager);
        getGemsOfTonkList();
    }

    private void getGemsOfTonkList() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "GEMSLIST");

        // The dialog is not cancelable, so it stays up until one of the callbacks below dismisses
        // it.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getGemsOfTonkList(map);
        call.enqueue(new Callback<GemsOfTonkResponse>() {
            @Override
            public void onResponse(Call<GemsOfTonkResponse> call, Response<GemsOfTonkResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // A 2xx answer is then checked on its envelope status; any status but "Success"
                // shows the server's own message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("Success")) {
                        setListData(response.body().getData());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    // A non-2xx HTTP answer shows the generic no-response text instead.
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<GemsOfTonkResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                // Any other failure, such as no network, shows the custom dialog after the
                // progress dialog is gone.
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    private void setListData(GemsOfTonkResponse.DataBean dataBean) {
        // The slider adapter builds the image URLs from the gems slider folder for this tag.
        ArrayList<TopSliderPojo> sliderList = new ArrayList<>();
        for (int i = 0; i < dataBean.getSlider().size(); i++) {
            // Each slide uses the gem image name for both its ID and Image, and its YouTube id
            // stays empty.
            sliderList.add(new TopSliderPojo(dataBean.getSlider().get(i).getImage(), dataBean.getSlider().get(i).getImage(), ""));
        }
        pagerTopSliderAdpter = new PagerTopSliderAdpter(mContext, sliderList, "FragmentGmsOfTonkList");
        viewPager.setAdapter(pagerTopSliderAdpter);

        // Row taps and their navigation are handled inside this adapter, not here.
        gmsOfTonkListAdpter = new GMSOfTonkListAdpter(mContext, dataBean.getGemsdata());
        recycler_catgoryView.setAdapter(gmsOfTonkListAdpter);
        recycler_catgoryView.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_catgoryView.setHasFixedSize(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleGemsOfTonkList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root is made focusable and focused on each resume so Back key events reach its
        // listener; FragmentNewYouTube hands focus back to this root when its video closes.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back goes to home, once per press (ACTION_UP only).
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SendInterface) mContext).redirectToHome();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        super.onDestroyView();
    }
}
