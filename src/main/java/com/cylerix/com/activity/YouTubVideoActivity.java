/*
 * Plays a YouTube video in a WebView with the other videos of the same item listed beneath it.
 * onCreate reads the extras, then findviews wires the views, loads the first video and posts a
 * GETVIDEOS request. The list arrives asynchronously and setVideoList binds it, after which a row
 * tap loads that row's video into the same WebView. The progress dialog shown before the request
 * is dismissed on each response and failure path.
 */
package com.cylerix.com.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.adpters.YouTubVideoListAdpter;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.YoutubVideoListResponse;
import com.cylerix.com.useful.ItemClickSupport;
import com.cylerix.com.useful.UtilityMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a YouTube video and lists the other videos of the same news item or gem. Extras:
 * "videoKey" the video id to play, "isUserid" the news or gem id, "isFrom" the caller
 * ("FragmentNewsDetail" or "FragmentGemsOfTonkDetail"), sent to the server as "isFrom".
 */
public class YouTubVideoActivity extends AppCompatActivity {
    Context mContext;
    WebView webView;
    RecyclerView videoList;
    Button btnBack;
    ApiInterface apiInterface;
    /**
     * getStringExtra returns null for a missing extra, so these empty defaults are replaced by
     * null in that case.
     */
    String VideoKey = "", ID = "", isFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tub_video);
        this.mContext = this;
        this.VideoKey = getIntent().getStringExtra("videoKey");
        this.ID = getIntent().getStringExtra("isUserid");
        this.isFrom = getIntent().getStringExtra("isFrom");
        // Runs after the extras are read, because findviews plays VideoKey at once and sends ID
        // and isFrom in the request.
        findviews();
    }

    private void findviews() {
        this.webView = findViewById(R.id.webView);
        this.videoList = findViewById(R.id.videoList);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The embedded player page needs JavaScript, and the plain WebViewClient keeps its page
        // loads inside this WebView.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient());
        playVideo(this.VideoKey);
        getVideoList();
    }

    private void playVideo(String videoKey) {
        this.webView.loadUrl("https://www.youtube.com/embed/" + videoKey);
    }

    private void getVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "GETVIDEOS");
        map.put("id", this.ID);
        map.put("isFrom", this.isFrom);
        // The cast holds because mContext is this activity.
        ProgressDialogLoader.progressdialog_creation((Activity) this.mContext, this.mContext.getString(R.string.please_wait));
        this.apiInterface = ApiClient.getClient().create(ApiInterface.class);
        this.apiInterface.getYoutubVideoList(map).enqueue(new Callback<YoutubVideoListResponse>() {
            @Override
            public void onResponse(Call<YoutubVideoListResponse> call, Response<YoutubVideoListResponse> response) {
                // Dismissed before the checks, so the dialog closes whichever branch follows.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only an exact "Success" status fills the list; any other status shows the
                    // server's own message.
                    if (response.body().getStatus().equals("Success")) {
                        setVideoList(response.body().getData());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), YouTubVideoActivity.this.mContext);
                    }
                } else {
                    // A non-2xx HTTP answer has no parsed body, so a fixed message is shown
                    // instead.
                    UtilityMethod.showAlert(YouTubVideoActivity.this.mContext.getString(R.string.MsgNotResponse), YouTubVideoActivity.this.mContext);
                }
            }

            @Override
            public void onFailure(Call<YoutubVideoListResponse> call, Throwable t) {
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                // Reached when no answer could be read at all, such as a network error.
                UtilityMethod.showCustomDilog(YouTubVideoActivity.this.mContext);
            }
        });
    }

    private void setVideoList(final List<YoutubVideoListResponse.DataBean> list) {
        this.videoList.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.videoList.setAdapter(new YouTubVideoListAdpter(this.mContext, list));
        // The adapter reports no taps itself, so a tapped row's video is played from here.
        ItemClickSupport.addTo(this.videoList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // The position indexes the same list the adapter was given, and the list stays on
                // screen while the new video replaces the current one.
                playVideo(list.get(position).getVideoName());
            }
        });
    }
}
