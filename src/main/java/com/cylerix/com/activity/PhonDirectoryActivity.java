/*
 * Shows a directory of names and phone numbers fetched from the server, with a search box and an
 * alphabet fast-scroller. onCreate builds the session manager and calls initView, which binds the
 * views and immediately requests the list with apitype GETPHONEDIRECTORY. On a "Success" response,
 * setListData installs the adapter, builds the letter index and attaches the search watcher. Each
 * text change rebuilds the adapter and the index from a filtered copy. Once set, PhondirectoyList
 * holds the list the adapter is showing, and getTextToShowInBubble reads it to label the scroller
 * bubble.
 */
package com.cylerix.com.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.adpters.PhonDirectoryListAdpter;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.PhonBookDirectoryResponse;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.UtilityMethod;
import com.quavoza.RecyclerViewFastScroller;
import com.quavoza.models.AlphabetItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing BubbleTextGetter lets the fast scroller ask this activity for the text to show at a
 * given row position.
 */
public class PhonDirectoryActivity extends AppCompatActivity implements View.OnClickListener,RecyclerViewFastScroller.BubbleTextGetter {
    Context mContext;
    Button btnBack;
    ApiInterface apiInterface;
    SessionManager sessionManager;
    RecyclerView phonDirectoryList;
    EditText etSearch;
    PhonDirectoryListAdpter phonDirectoryListAdpter;
    /**
     * This is null until the first successful load. After that it holds either the full list or
     * the latest filtered copy, whichever is displayed.
     */
    List<PhonBookDirectoryResponse.DataBean> PhondirectoyList;
    RecyclerViewFastScroller fastScroller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phondirectory);
        mContext = PhonDirectoryActivity.this;
        sessionManager = new SessionManager(mContext);
        // The device id is read here only to be logged.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("DeviceID", "onCreate: "+android_id);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar depends on the setSupportActionBar call just above. The up arrow it
        // enables is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        phonDirectoryList = findViewById(R.id.phonDirectoryList);
        fastScroller = findViewById(R.id.fast_scroller);
        etSearch=findViewById(R.id.etSearch);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);


        // The request is made last, so every view the callback touches is already bound.
        getPhonDirectoryList();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getPhonDirectoryList() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "GETPHONEDIRECTORY");
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PhonBookDirectoryResponse> call = apiInterface.getPhonBookDirectory(map);
        call.enqueue(new Callback<PhonBookDirectoryResponse>() {
            @Override
            public void onResponse(Call<PhonBookDirectoryResponse> call, Response<PhonBookDirectoryResponse> response) {
                // The dialog is dismissed first, so it closes for every response, successful or
                // not.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // A successful HTTP response whose status is not exactly "Success" leaves the
                    // list unset and shows no alert.
                    if (response.body().getStatus().equals("Success")) {
                        setListData(response.body().getData());
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }
            @Override
            public void onFailure(Call<PhonBookDirectoryResponse> call, Throwable t) {
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
                }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Positions outside the displayed list return null. For example, with 5 entries, pos 5 or
        // -1 yields null.
        if (pos < 0 || pos >= PhondirectoyList.size())
            return null;
        String name = PhondirectoyList.get(pos).getName();
        if (name == null || name.length() < 1)
            return null;
        // Only the first character is used, uppercased, so "anita" gives "A".
        return PhondirectoyList.get(pos).getName().substring(0, 1).toUpperCase();
    }

    /**
     * data is the full, unfiltered list. The search watcher captures it, which is why it is final,
     * and always filters from it, so deleting characters widens the results again.
     */
    private void setListData(final List<PhonBookDirectoryResponse.DataBean> data) {
        phonDirectoryListAdpter = new PhonDirectoryListAdpter(mContext,data);
        phonDirectoryList.setAdapter(phonDirectoryListAdpter);
        phonDirectoryList.setLayoutManager(new LinearLayoutManager(mContext));
        phonDirectoryList.setHasFixedSize(true);
        PhondirectoyList = data;
        fastScroller.setRecyclerView(phonDirectoryList);
        // Setup the index view after the recycler view is setup
        ArrayList<AlphabetItem> mAlphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<>();
        String _name;
        // This builds one index entry per distinct first letter, recording the position of its
        // first occurrence. For "Amit", "Anil", "Bela" the entries are A at 0 and B at 2. Blank
        // names get no entry but still occupy positions, and letters keep list order rather than
        // being sorted.
        for (int i = 0; i < PhondirectoyList.size(); i++) {
            _name = PhondirectoyList.get(i).getName();
            if (_name == null || _name.trim().isEmpty())
                continue;
            String word = _name.substring(0, 1).toUpperCase();
            // Because of uppercasing, "amit" and "Amit" share a single "A" entry.
            if (!strAlphabets.contains(word)) {
                strAlphabets.add(word);
                mAlphabetItems.add(new AlphabetItem(i, word, false));
            }
        }
        fastScroller.setUpAlphabet(mAlphabetItems);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased and matched as a substring of each lowercased name, so
                // "ni" matches both "Anil" and "Sunita". An empty query matches every non-null
                // name and restores the full list.
                String text = etSearch.getText().toString().toLowerCase(Locale.getDefault());

                List<PhonBookDirectoryResponse.DataBean> temp=new ArrayList<>();
                for (int i=0;i<data.size();i++)
                {
                    String name=data.get(i).getName();
                    // Entries with a null name are left out of the results, even for an empty
                    // query.
                    if (name != null && name.toLowerCase().contains(text))
                    {
                        // Only the mobile, alternate mobile, verify flag, name and image are
                        // copied into the new bean; any other DataBean field stays at its default
                        // in the filtered list.
                        PhonBookDirectoryResponse.DataBean bean=new PhonBookDirectoryResponse.DataBean();
                        bean.setMobile(data.get(i).getMobile());
                        bean.setAlternateMobile(data.get(i).getAlternateMobile());
                        bean.setIsVerify(data.get(i).getIsVerify());
                        bean.setName(data.get(i).getName());
                        bean.setImage(data.get(i).getImage());
                        temp.add(bean);
                    }
                }
                // A new adapter is built on every text change instead of the existing one being
                // updated.
                phonDirectoryListAdpter = new PhonDirectoryListAdpter(mContext,temp);
                phonDirectoryList.setAdapter(phonDirectoryListAdpter);
                phonDirectoryList.setLayoutManager(new LinearLayoutManager(mContext));
                phonDirectoryList.setHasFixedSize(true);
                // Pointing PhondirectoyList at the filtered copy keeps the bubble text and the
                // index positions in step with the rows shown.
                PhondirectoyList = temp;
                fastScroller.setRecyclerView(phonDirectoryList);
                // Setup the index view after the recycler view is setup
                ArrayList<AlphabetItem> mAlphabetItems1 = new ArrayList<>();
                List<String> strAlphabets1 = new ArrayList<>();
                String _name1;
                // This repeats the load-time index build over the filtered list, so each recorded
                // position refers to a filtered row.
                for (int i = 0; i < PhondirectoyList.size(); i++) {
                    _name1 = PhondirectoyList.get(i).getName();
                    if (_name1 == null || _name1.trim().isEmpty())
                        continue;
                    String word = _name1.substring(0, 1).toUpperCase();
                    if (!strAlphabets1.contains(word)) {
                        strAlphabets1.add(word);
                        mAlphabetItems1.add(new AlphabetItem(i, word, false));
                    }
                }
                fastScroller.setUpAlphabet(mAlphabetItems1);


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
