/*
 * Shows the vendors of one category in a RecyclerView, with advertisement rows mixed in among them
 * and a search box that narrows the list. When the view is created it asks the server for the
 * category's vendors and ads, keeps that answer, and flattens it into vedorList, one row per
 * vendor or ad. A search with text first reports the search to the server, then filters the kept
 * vendors by name on the device. An empty search reloads the list from the server. Requests still
 * pending are cancelled when the view is destroyed.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.adpters.CatgoryVendorListAdapter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.SearchResponse;
import com.cylerix.com.pojo.VendorList;
import com.cylerix.com.pojo.VendorListResponse;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a host activity that is an AppCompatActivity implementing SendInterface, because
 * getActivity() is cast to both for the title and for back-key navigation.
 */
public class FragmentCatgoryVendorList extends Fragment {
    View mainView;
    private static final String TAG = "AdminFragmentHome";
    Context mContext;
    ApiInterface apiInterface;
    Call<VendorListResponse> call;
    Call<SearchResponse> callSearch;
    RecyclerView recycler_catgoryView;
    /**
     * Rows handed to the adapter; the first constructor argument tags each row as "AddList" or
     * "VendorList". Every fill appends to this list, so it must be cleared before a new fill, as
     * the search click does.
     */
    ArrayList<VendorList> vedorList = new ArrayList<>();
    CatgoryVendorListAdapter mAdapter;
    SessionManager sessionManager;
    FrameLayout noRecordFound;
    EditText etSearch;
    TextView tvSearchGO;
    LinearLayout layoutSearch;
    /**
     * Index of the next advertisement to place between vendors. It starts at 1 because ad 0, when
     * shown, is the top row, and the search click resets it to 1 before each refill.
     */
    int AddListPostion = 1;
    String VendorCatgoryId = "";
    /**
     * Last full answer from the vendor request; the local search filters this rather than anything
     * the search request returns.
     */
    VendorListResponse.DataBean vendorListResponse;
    String isFrom="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_catgory_vendor_list, container, false);
        mContext = getActivity();
        sessionManager = new SessionManager(mContext);
        findviews(mainView);
        return mainView;
    }

    private void findviews(View mainView) {
        recycler_catgoryView = mainView.findViewById(R.id.recycler_catgoryView);
        noRecordFound = mainView.findViewById(R.id.noRecordFound);
        layoutSearch = mainView.findViewById(R.id.layoutSearch);
        etSearch = mainView.findViewById(R.id.etSearch);
        tvSearchGO = mainView.findViewById(R.id.tvSearchGO);
        // The first fetch runs here, inside onCreateView, so setId must already have supplied the
        // category id.
        getVendorList();
        tvSearchGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches append to vedorList, so it is emptied and the ad index reset
                // first; without this, rows from the previous fill would repeat.
                vedorList.clear();
                AddListPostion = 1;
                // Non-empty text records the search and then filters locally, while empty text
                // reloads the full list from the server.
                if (!etSearch.getText().toString().equals("")) {
                    addSearch(sessionManager.getValuesSession("UserID"), sessionManager.getValuesSession("MobileNumber"));
                } else {
                    getVendorList();
                }
            }
        });
    }

    private void getVendorList() {
        Map<String, String> params = new HashMap<>();
        params.put("apitype", "GETVENDORSLIST");
        params.put("vendorcategoryid", VendorCatgoryId);
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getVendorList(params);
        call.enqueue(new Callback<VendorListResponse>() {
            @Override
            public void onResponse(Call<VendorListResponse> call, Response<VendorListResponse> response) {
                // The dialog is closed before any branch so that it closes on every answer,
                // successful or not.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only the exact status "Success" fills the list; any other status shows the
                    // empty state and also hides the search bar.
                    if (response.body().getStatus().equals("Success")) {
                        vendorListResponse = response.body().getData();
                        setCatgoryVendorAdpter(response.body().getData());
                    } else {
                        noRecordFound.setVisibility(View.VISIBLE);
                        recycler_catgoryView.setVisibility(View.GONE);
                        layoutSearch.setVisibility(View.GONE);
                    }
                } else {
                    noRecordFound.setVisibility(View.VISIBLE);
                    recycler_catgoryView.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.GONE);
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<VendorListResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    /**
     * Flattens the server data into vedorList and binds it. With 7 vendors and 3 ads, all with
     * images, the rows are ad0, v0, v1, v2, ad1, v3, v4, v5, ad2, v6. With only 2 ads, the ad
     * before v6 is left out, because 2 > 2 fails at count 6.
     */
    private void setCatgoryVendorAdpter(VendorListResponse.DataBean dataBean) {
        noRecordFound.setVisibility(View.GONE);
        recycler_catgoryView.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.VISIBLE);
        // The top ad appears only when there is at least one vendor and at least one ad, and only
        // if ad 0 has a non-empty image; ad 0 is never reused further down.
        if (dataBean.getVendorList().size() > 0 && dataBean.getAddvertisementList().size() > 0) {
            if (!dataBean.getAddvertisementList().get(0).getImage().equals(""))
                vedorList.add(0, new VendorList("AddList", "", "",
                        "", "", "", dataBean.getAddvertisementList().get(0).getAddname(),
                        dataBean.getAddvertisementList().get(0).getImage()));
        }
        // an advertisement row is inserted before every third vendor
        for (int count = 0; count < dataBean.getVendorList().size(); count++) {
            // count > 0 keeps a between-ad away from the first vendor, which the top ad already
            // precedes; ads stop once AddListPostion reaches the end of the ad list.
            if (count % 3 == 0 && count > 0) {
                if (dataBean.getAddvertisementList().size() > AddListPostion) {
                    // An ad with an empty image is skipped, leaving its slot empty; the next slot
                    // goes on to the next ad.
                    if (!dataBean.getAddvertisementList().get(AddListPostion).getImage().equals("")) {
                        vedorList.add(new VendorList("AddList", "", "",
                                "", "", "", dataBean.getAddvertisementList().get(AddListPostion).getAddname(),
                                dataBean.getAddvertisementList().get(AddListPostion).getImage()));
                    }
                    AddListPostion++;
                }
            }
            vedorList.add(new VendorList("VendorList", dataBean.getVendorList().get(count).getId(),
                    dataBean.getVendorList().get(count).getVendorName(),
                    dataBean.getVendorList().get(count).getRatting(),
                    dataBean.getVendorList().get(count).getDesciption(),
                    dataBean.getVendorList().get(count).getImage(), "", ""));
        }
        if (vedorList != null && vedorList.size() > 0) {
            // A fresh adapter and layout manager are built over vedorList on every fill instead of
            // notifying an existing adapter.
            mAdapter = new CatgoryVendorListAdapter(mContext, vedorList,isFrom,VendorCatgoryId);
            recycler_catgoryView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            recycler_catgoryView.setLayoutManager(mLayoutManager);
            recycler_catgoryView.setHasFixedSize(true);
        }
    }

    /**
     * Sends the search text to the server together with the user id and mobile number stored in
     * the session; the rows shown afterwards come from the local filter, not from this request.
     */
    private void addSearch(String userID, String mobileNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("apitype", "SEARCHRECORD");
        params.put("userid", userID);
        params.put("mobile", mobileNumber);
        params.put("searchtext", etSearch.getText().toString());
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        callSearch = apiInterface.addSearchKey(params);
        callSearch.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Any successful HTTP answer leads to the local filter; the response body is
                    // not read.
                    setFilterList();
                } else {
                    // On an HTTP error the empty state shows, but the search bar stays visible,
                    // unlike the failed full load.
                    vedorList.clear();
                    noRecordFound.setVisibility(View.VISIBLE);
                    recycler_catgoryView.setVisibility(View.GONE);
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
                noRecordFound.setVisibility(View.VISIBLE);
                recycler_catgoryView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds vedorList from the vendors in vendorListResponse whose names contain the search
     * text, spacing ads as the full list does. Matching is a case-insensitive substring test:
     * "mart" matches "SuperMart" but not "Marlet".
     */
    private void setFilterList() {
        String charText = etSearch.getText().toString().toLowerCase(Locale.getDefault());
        List<VendorListResponse.DataBean.VendorListBean> filList = new ArrayList<>();
        for (int i = 0; i < vendorListResponse.getVendorList().size(); i++) {
            if (vendorListResponse.getVendorList().get(i).getVendorName().toLowerCase().contains(charText)) {
                VendorListResponse.DataBean.VendorListBean vendorListBean = new VendorListResponse.DataBean.VendorListBean();
                vendorListBean.setId(vendorListResponse.getVendorList().get(i).getId());
                vendorListBean.setVendorName(vendorListResponse.getVendorList().get(i).getVendorName());
                vendorListBean.setRatting(vendorListResponse.getVendorList().get(i).getRatting());
                vendorListBean.setDesciption(vendorListResponse.getVendorList().get(i).getDesciption());
                vendorListBean.setImage(vendorListResponse.getVendorList().get(i).getImage());
                filList.add(vendorListBean);
            }
        }
        // Here the top ad needs at least two ads, and no ad image is tested for emptiness anywhere
        // in this method.
        if (vendorListResponse.getAddvertisementList().size() > 1) {
            vedorList.add(0, new VendorList("AddList", "", "",
                    "", "", "", vendorListResponse.getAddvertisementList().get(0).getAddname(),
                    vendorListResponse.getAddvertisementList().get(0).getImage()));
        }
        for (int count = 0; count < filList.size(); count++) {
            // AddListPostion was reset to 1 by the search click, so ads are spaced from ad 1
            // onward, just as in the full list.
            if (count % 3 == 0 && count > 0) {
                if (vendorListResponse.getAddvertisementList().size() > AddListPostion) {
                    vedorList.add(new VendorList("AddList", "", "",
                            "", "", "", vendorListResponse.getAddvertisementList().get(AddListPostion).getAddname(),
                            vendorListResponse.getAddvertisementList().get(AddListPostion).getImage()));
                    AddListPostion++;
                }
            }
            vedorList.add(new VendorList("VendorList", filList.get(count).getId(),
                    filList.get(count).getVendorName(),
                    filList.get(count).getRatting(),
                    filList.get(count).getDesciption(),
                    filList.get(count).getImage(), "", ""));
        }
        // Unlike the full load, an empty filter result shows the empty state and hides the list.
        if (vedorList != null && vedorList.size() > 0) {
            noRecordFound.setVisibility(View.GONE);
            recycler_catgoryView.setVisibility(View.VISIBLE);
            mAdapter = new CatgoryVendorListAdapter(mContext, vedorList,isFrom,VendorCatgoryId);
            recycler_catgoryView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            recycler_catgoryView.setLayoutManager(mLayoutManager);
            recycler_catgoryView.setHasFixedSize(true);
        } else {
            noRecordFound.setVisibility(View.VISIBLE);
            recycler_catgoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // "0" and any unrecognised value both give the category name followed by " List"; only "3"
        // uses the fixed string resource.
        if(isFrom.equals("0")){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(AppGlobal.VendorCategoryName+" List");
        }
        else if(isFrom.equals("3")){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleVendorList);
        }else{
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(AppGlobal.VendorCategoryName+" List");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves off the search box to the root view, which has to be focusable and focused
        // for its key listener to receive the back key.
        UtilityMethod.clearViewFouces(etSearch);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each back press once, and returning true stops
                // the activity's default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(isFrom.equals("3")){
                        ((SendInterface) mContext).redirectToAllCatgorie();
                    }else {
                        ((SendInterface) mContext).redirectToHome();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * isFrom picks the title and the back-key target; "3" returns to all categories, anything else
     * to home.
     */
    public void setId(String id,String isFrom) {
        // Must be called before the view is created, since the first fetch reads VendorCatgoryId
        // in onCreateView. Both values are plain fields, so a fragment rebuilt by the system
        // starts again with the empty defaults.
        VendorCatgoryId = id;
        this.isFrom=isFrom;
    }

    @Override
    public void onDestroyView() {
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        // call is always set by onCreateView, while callSearch stays null until the first search.
        // Only the latest request of each kind is held in these fields, so only those two are
        // cancelled.
        if (callSearch != null) callSearch.cancel();
        super.onDestroyView();
    }
}
