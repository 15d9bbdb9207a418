/*
 * Shows one news item fetched by id, together with a cover image and a sideways strip of its
 * images and videos. When the view is created, findviews wires the back button and the cover tap,
 * then at once sends a NEWSDETAILS request using NewsID, so setId has to be called before the
 * fragment's view exists. On success, setVideoAndImage fills the text from the first news entry,
 * picks the cover, and builds imageAndVideoPojos, which both the adapter and the click handler
 * read. Tapping an image swaps the cover, and tapping a video hands its id to the host activity.
 * The stored call is cancelled in onDestroyView.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylerix.android.R;
import com.cylerix.com.adpters.GemOfTonkDetailAdapter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.ImageAndVideoPojo;
import com.cylerix.com.pojo.NewsDetailResponse;
import com.cylerix.com.useful.ItemClickSupport;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNewsDetail extends Fragment {

    private static final String TAG = "AdminFragmentHome";

    Context mContext;
    View mainView;
    RecyclerView listTimlineNews;
    /**
     * Backs the strip and is indexed by adapter position in the click handler, so it must be the
     * same list instance the adapter was given.
     */
    ArrayList<ImageAndVideoPojo> imageAndVideoPojos = new ArrayList<>();
    GemOfTonkDetailAdapter gemOfTonkDetailAdapter;

    ApiInterface apiInterface;
    /**
     * Kept so onDestroyView can cancel the request that getNewsDetail started.
     */
    Call<NewsDetailResponse> call;
    /**
     * Sent as the request's id and passed on with video taps; stays at its empty default unless
     * setId runs first.
     */
    String NewsID = "";
    TextView tvNewsTitle, tvNewsDate, tvNewsDeatil;
    ImageView ivCoverImage;
    /**
     * URL of the picture the cover currently shows, shared by the cover load, image taps and the
     * popup; it keeps its initial value when the news has no usable image.
     */
    String PathCoverImage = "";
    Button btnBack;

    public FragmentNewsDetail() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_news_detail, container, false);
        // Assigned before findviews because findviews starts the request, and that request needs
        // the context for the dialog and the callbacks.
        mContext = getActivity();
        findviews(mainView);
        return mainView;
    }

    private void findviews(View view) {
        listTimlineNews = view.findViewById(R.id.listTimlineNews);
        tvNewsTitle = view.findViewById(R.id.tvNewsTitle);
        tvNewsDeatil = view.findViewById(R.id.tvNewsDeatil);
        tvNewsDate = view.findViewById(R.id.tvNewsDate);
        ivCoverImage = view.findViewById(R.id.ivCoverImage);
        btnBack = view.findViewById(R.id.btnBack);
        // The host activity must implement SendInterface, otherwise these casts throw
        // ClassCastException.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SendInterface) mContext).redirectToNewsList();
            }
        });
        ivCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilityMethod.showImagePopup(mContext, PathCoverImage);
            }
        });

        getNewsDetail();
    }

    private void getNewsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "NEWSDETAILS");
        map.put("id", NewsID);

        // Shown before enqueue; onResponse dismisses it first on every outcome, and onFailure
        // dismisses it after the cancel check.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getNewsDetail(map);
        call.enqueue(new Callback<NewsDetailResponse>() {
            @Override
            public void onResponse(Call<NewsDetailResponse> call, Response<NewsDetailResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // The status must equal "Success" exactly, case included; any other value
                    // shows the server's message instead.
                    if (response.body().getStatus().equals("Success")) {
                        setVideoAndImage(response.body().getData());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<NewsDetailResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    private void setVideoAndImage(NewsDetailResponse.DataBean bean) {
        // Only the first entry of getNews is displayed; the title, date, content and the id passed
        // to the adapter all come from index 0.
        tvNewsTitle.setText(bean.getNews().get(0).getNewsTitle());
        // A blank date is skipped, leaving tvNewsDate with its layout text; otherwise the raw
        // value and the pattern yyyy-MM-dd go to FormatedDate.
        if (!bean.getNews().get(0).getDate().equals("")) {
            String date = UtilityMethod.FormatedDate(bean.getNews().get(0).getDate(), "yyyy-MM-dd");
            tvNewsDate.setText(date);
        }
        tvNewsDeatil.setText(bean.getNews().get(0).getNewsContent());
        // The cover is the first image only when the list is non-null, non-empty and its first
        // name is non-blank; in every other case the placeholder drawable is loaded. Both loads
        // use SOURCE caching, which keeps Glide's original download on disk.
        if (bean.getImages() != null && !bean.getImages().isEmpty()
                && !bean.getImages().get(0).getImages().equals("")) {
            PathCoverImage = AppGlobal.IMAGE_NEWS_URl + bean.getImages().get(0).getImages();
            Glide.with(mContext).load(AppGlobal.IMAGE_NEWS_URl + bean.getImages().get(0).getImages()).asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCoverImage);
        } else {
            Glide.with(mContext).load(R.drawable.icon_not_catgory).asBitmap()
                    .error(R.drawable.loding_big)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCoverImage);
        }
        // Images are appended before videos, so with 2 images and 1 video, positions 0 and 1 are
        // key "0" and position 2 is key "1". Blank names are dropped, so positions need not match
        // the server's indexes.
        if (bean.getImages() != null) {
            for (int i = 0; i < bean.getImages().size(); i++) {
                if (!bean.getImages().get(i).getImages().equals(""))
                    imageAndVideoPojos.add(new ImageAndVideoPojo("0", AppGlobal.IMAGE_NEWS_URl + bean.getImages().get(i).getImages()));
            }
        }

        if (bean.getVideo() != null) {
            for (int i = 0; i < bean.getVideo().size(); i++) {
                // Each video is stored as YouTub_IMAGE_URL plus its id, so the click handler can
                // recover the id by removing that prefix.
                if (!bean.getVideo().get(i).getVideo().equals(""))
                    imageAndVideoPojos.add(new ImageAndVideoPojo("1", AppGlobal.YouTub_IMAGE_URL + bean.getVideo().get(i).getVideo()));
            }
        }

        // With no usable images or videos, no adapter is set and the strip stays empty.
        if (imageAndVideoPojos.size() > 0) {
            gemOfTonkDetailAdapter = new GemOfTonkDetailAdapter(mContext, imageAndVideoPojos, bean.getNews().get(0).getId(), "FragmentNewsDetail");
            listTimlineNews.setAdapter(gemOfTonkDetailAdapter);
            // One span with horizontal orientation gives a single row that scrolls sideways.
            listTimlineNews.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            listTimlineNews.setHasFixedSize(true);
        }

        ItemClickSupport.addTo(listTimlineNews).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // Key "0" marks an image, "1" a YouTube video
                switch (imageAndVideoPojos.get(position).Key) {
                    case "0":
                        PathCoverImage = imageAndVideoPojos.get(position).URl;
                        Glide.with(mContext).load(imageAndVideoPojos.get(position).URl).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(ivCoverImage);
                        break;
                    case "1":
                        // Removing the prefix undoes the concatenation above: a stored prefix +
                        // "abc" becomes "abc", which is trimmed and sent with NewsID so the host
                        // can return to this news item.
                        String videoId = imageAndVideoPojos.get(position).URl.replace(AppGlobal.YouTub_IMAGE_URL, "");
                        ((SendInterface) mContext).redirectToYoutubVideo(videoId.trim(), NewsID, "FragmentNewsDetail");
                        break;
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleNewsDetail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, otherwise the key
        // listener below never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP handles one back press once, even though both its down
                // and up events arrive. Returning true consumes the event, so the activity's
                // default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SendInterface) mContext).redirectToNewsList();
                    return true;

                } else
                    return false;

            }
        });
    }

    /**
     * Call before the fragment is shown, because getNewsDetail reads NewsID while the view is
     * being created.
     */
    public void setId(String id) {
        NewsID = id;
    }

    @Override
    public void onDestroyView() {
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        super.onDestroyView();
    }
}
