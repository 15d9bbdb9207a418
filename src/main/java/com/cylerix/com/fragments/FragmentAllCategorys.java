/*
 * Screen that loads every category from the server, lists them with a live name filter, and opens
 * a dialog of subcategories when a category is tapped. findviews wires the views and starts the
 * request. A successful reply goes to setListData, which builds the adapter, the click handler and
 * the search watcher. allCatgoryList always holds the list whose positions the click handler
 * reads. Navigation goes through the host activity cast to SendInterface, both from the back
 * button and from a subcategory tap.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.adpters.AllCatgoryListAdpter;
import com.cylerix.com.adpters.SubAllCatgoryListAdpter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.AllCatgoriesResponse;
import com.cylerix.com.useful.ItemClickSupport;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAllCategorys extends Fragment {

    View mainView;
    Context mContext;

    ViewPager viewPager;
    RecyclerView catgoryAllView;
    EditText etSearch;
    ApiInterface apiInterface;
    /**
     * The call is held in a field so that onDestroyView can cancel it.
     */
    Call<AllCatgoriesResponse> call;
    /**
     * This is the list the category click reads by position. It must be replaced each time the
     * adapter is, so that positions match the rows on screen.
     */
    List<AllCatgoriesResponse.DataBean> allCatgoryList;

    AllCatgoryListAdpter allCatgoryListAdpter;
    Button btnBack;


    public FragmentAllCategorys() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.frgment_categories_all, container, false);
        mContext = getActivity();
        // findviews also sends the network request, so every new view creation fetches the
        // categories again.
        findviews(mainView);
        return mainView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The soft keyboard stays hidden when the screen opens. The title line needs an
        // AppCompatActivity host that has a support action bar.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleAllCatgoryList);
    }

    private void findviews(View mainView) {

        catgoryAllView = mainView.findViewById(R.id.catgoryAllView);
        etSearch = mainView.findViewById(R.id.etSearch);
        btnBack = mainView.findViewById(R.id.btnBack);
        // The host activity must implement SendInterface, because the click casts mContext to it.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SendInterface) mContext).redirectToHome();
            }
        });
        getAllCatgoriesList();
    }

    private void getAllCatgoriesList() {
        Map<String, String> params = new HashMap<String, String>();
        // The request carries a single parameter, "apitype", set to "GETALLCATEGORY".
        params.put("apitype", "GETALLCATEGORY");

        // The progress dialog opens before the request is queued. onResponse closes it first
        // thing, and onFailure closes it only after the cancel check.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getAllCategories(params);
        // enqueue runs the request in the background, and Retrofit delivers these callbacks on the
        // main thread, which is why views can be touched here.
        call.enqueue(new Callback<AllCatgoriesResponse>() {
            @Override
            public void onResponse(Call<AllCatgoriesResponse> call, Response<AllCatgoriesResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // There are three outcomes. HTTP success with status "Success" shows the list,
                // HTTP success with any other status shows the server's message, and a non-success
                // HTTP code shows the MsgNotResponse text.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("Success")) {
                        List<AllCatgoriesResponse.DataBean> data = response.body().getData();
                        setListData(data);

                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<AllCatgoriesResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                // Other failures that were not cancellations, such as an unreachable server, end
                // in the shared custom dialog.
                UtilityMethod.showCustomDilog(mContext);

            }
        });
    }

    private void setListData(final List<AllCatgoriesResponse.DataBean> catgoryList) {
        // catgoryList is also captured by the search watcher, so each filter pass starts again
        // from the full server list, not from the previous result.
        allCatgoryList = catgoryList;
        allCatgoryListAdpter = new AllCatgoryListAdpter(mContext, catgoryList);
        catgoryAllView.setAdapter(allCatgoryListAdpter);
        catgoryAllView.setLayoutManager(new LinearLayoutManager(mContext));
        catgoryAllView.setHasFixedSize(true);

        // The position indexes allCatgoryList, which a search may have swapped for the filtered
        // list, so the tapped row and the chosen category stay in step.
        ItemClickSupport.addTo(catgoryAllView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                ShowAllCatgoryPopup(allCatgoryList.get(position).getName(), allCatgoryList.get(position).getSubcategory());
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a lowercase substring test. For example, input "Foo" becomes "foo"
                // and matches "Food Court". An empty input matches every name, because
                // contains("") is true, so clearing the box brings back the full list.
                String userInput = etSearch.getText().toString().toLowerCase(Locale.getDefault());
                List<AllCatgoriesResponse.DataBean> newList = new ArrayList<AllCatgoriesResponse.DataBean>();
                AllCatgoriesResponse.DataBean catgory;
                for (int i = 0; i < catgoryList.size(); i++) {
                    if (catgoryList.get(i).getName().toLowerCase().contains(userInput)) {
                        // Each match is a new DataBean carrying the same id, image, name and
                        // subcategory list, so the subcategory list object is shared with the
                        // original entry.
                        catgory = new AllCatgoriesResponse.DataBean();
                        catgory.setId(catgoryList.get(i).getId());
                        catgory.setImage(catgoryList.get(i).getImage());
                        catgory.setName(catgoryList.get(i).getName());
                        catgory.setSubcategory(catgoryList.get(i).getSubcategory());
                        newList.add(catgory);
                    }
                }
                // When nothing matches, only the visibility changes. allCatgoryList and the
                // adapter keep the last non-empty result.
                if (newList.size() > 0) {
                    catgoryAllView.setVisibility(View.VISIBLE);
                    allCatgoryList = newList;
                    allCatgoryListAdpter = new AllCatgoryListAdpter(mContext, newList);
                    catgoryAllView.setAdapter(allCatgoryListAdpter);
                    catgoryAllView.setLayoutManager(new LinearLayoutManager(mContext));
                    catgoryAllView.setHasFixedSize(true);
                } else {
                    // INVISIBLE hides the list but keeps its space in the layout.
                    catgoryAllView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void ShowAllCatgoryPopup(String name, final List<AllCatgoriesResponse.DataBean.SubcategoryBean> list) {

        // The dialog has no title bar and a transparent background, spans the full width, and
        // wraps its height. The layout is set before setContentView.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sub_catgory_popup);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView recViewSubcatgory = dialog.findViewById(R.id.recViewSubcatgory);
        ImageView ivNoRecoredFound = dialog.findViewById(R.id.ivNoRecoredFound);
        tvTitle.setText(name);
        // A null or empty subcategory list shows the ivNoRecoredFound image and hides the list, so
        // no rows exist to be tapped.
        if (list != null && list.size() > 0) {
            ivNoRecoredFound.setVisibility(View.GONE);
            recViewSubcatgory.setVisibility(View.VISIBLE);
            recViewSubcatgory.setAdapter(new SubAllCatgoryListAdpter(mContext, list));
            recViewSubcatgory.setLayoutManager(new LinearLayoutManager(mContext));
            recViewSubcatgory.setHasFixedSize(true);
        } else {
            ivNoRecoredFound.setVisibility(View.VISIBLE);
            recViewSubcatgory.setVisibility(View.GONE);
        }

        ItemClickSupport.addTo(recViewSubcatgory).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The dialog is closed before the host is asked to open the vendor list for the
                // tapped subcategory's id, with "3" as the second argument.
                dialog.dismiss();
                ((SendInterface) mContext).redirectToFragmentVendorCatogryList(list.get(position).getId(), "3");

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilityMethod.clearViewFouces(etSearch);
        // The root view takes focus so that its key listener receives BACK. Focus is first cleared
        // from the search box.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP handles one back press once. Returning true consumes
                // it, and returning false lets every other key pass on.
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
