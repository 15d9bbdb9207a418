/*
 * Fetches the top news list once the view is created, shows it in a vertical RecyclerView, and
 * filters it by title as the user types. findviews starts a GETTOPNEWS request, and only a
 * successful "Success" response calls setNewsListAdpter, which attaches the adapter and registers
 * the search watcher. Typing therefore has no effect until the list has arrived. The hardware back
 * key sends the host to redirectToHome, and onDestroyView cancels the stored call.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.adpters.NewsListAdapter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.NewsListResponse;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNewsList extends Fragment {
    private static final String TAG = "AdminFragmentHome";

    Context mContext;
    View mainView;
    RecyclerView recycler_catgoryView;
    ApiInterface apiInterface;
    /**
     * Kept so onDestroyView can cancel the request that getTopNews started.
     */
    Call<NewsListResponse> call;
    NewsListAdapter newsListAdapter;
    EditText etSearch;

    public FragmentNewsList() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_news_list, container, false);
        // Assigned before findviews because the request it starts uses the context for the
        // progress dialog and the callbacks.
        mContext = getActivity();
        findviews(mainView);
        return mainView;
    }

    private void findviews(View view) {
        recycler_catgoryView = view.findViewById(R.id.recycler_catgoryView);
        etSearch = view.findViewById(R.id.etSearch);
        getTopNews();

    }

    private void getTopNews() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "GETTOPNEWS");

        // onResponse dismisses this dialog first on every outcome; onFailure dismisses it only
        // after the cancel check.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getNewsList(map);
        call.enqueue(new Callback<NewsListResponse>() {
            @Override
            public void onResponse(Call<NewsListResponse> call, Response<NewsListResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only an exact "Success" status shows the list; any other status shows the
                    // message from the response body.
                    if (response.body().getStatus().equals("Success")) {
                        setNewsListAdpter(response.body().getData().getNews());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<NewsListResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showAlert("Faliar ", mContext);
            }
        });
    }

    /**
     * newsBeanList is captured as final and is never replaced, so every keystroke filters the full
     * download rather than the previous filtered result.
     */
    private void setNewsListAdpter(final List<NewsListResponse.DataBean.NewsBean> newsBeanList) {
        newsListAdapter = new NewsListAdapter(mContext, newsBeanList);
        recycler_catgoryView.setAdapter(newsListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycler_catgoryView.setLayoutManager(layoutManager);
        recycler_catgoryView.setHasFixedSize(true);

        // Registered here rather than in findviews, so the watcher exists only after data has
        // loaded and always closes over the current list.
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The query is lowercased in the default locale and each title with toLowerCase(),
                // then matched as a substring. For example, "Rain" becomes "rain" and matches
                // "Heavy rain today". An empty query is contained in every title, so clearing the
                // box brings back the whole list.
                String text = etSearch.getText().toString().toLowerCase(Locale.getDefault());
                List<NewsListResponse.DataBean.NewsBean> newsBeans = new ArrayList<>();

                for (int i = 0; i < newsBeanList.size(); i++) {
                    if (newsBeanList.get(i).getNewsTitle().toLowerCase().contains(text)) {
                        // Each match is copied field by field into a new NewsBean: id, title,
                        // content, date and image. The adapter sees copies, not the downloaded
                        // objects.
                        NewsListResponse.DataBean.NewsBean dataBean = new NewsListResponse.DataBean.NewsBean();
                        dataBean.setId(newsBeanList.get(i).getId());
                        dataBean.setNewsTitle(newsBeanList.get(i).getNewsTitle());
                        dataBean.setNewsContent(newsBeanList.get(i).getNewsContent());
                        dataBean.setDate(newsBeanList.get(i).getDate());
                        dataBean.setImage(newsBeanList.get(i).getImage());
                        newsBeans.add(dataBean);
                    }

                }

                // Each keystroke builds a fresh adapter and layout manager over the filtered list
                // instead of updating the existing adapter.
                newsListAdapter = new NewsListAdapter(mContext, newsBeans);
                recycler_catgoryView.setAdapter(newsListAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                recycler_catgoryView.setLayoutManager(layoutManager);
                recycler_catgoryView.setHasFixedSize(true);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleNewsList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // etSearch is handled before the root view requests focus, so the root can take focus and
        // receive the back key.
        UtilityMethod.clearViewFouces(etSearch);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of BACK is handled, so one press triggers once; returning true
                // stops the activity's own back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SendInterface) mContext).redirectToHome();
                    return true;

                } else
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
