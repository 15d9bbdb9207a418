/*
 * Shows the details of one entry, fetched by the id given to setId. Creating the view runs
 * findviews, which wires the click handlers and sends a Retrofit request carrying CityGmsId, so
 * setId has to run before the view is created or the request goes out with an empty id. On a
 * successful reply, setListData fills the text views, loads the cover and profile pictures with
 * Glide, and builds one list of image and video entries that is shown in a single horizontal row.
 * Both the back button and the hardware back key hand control to the host activity through
 * SendInterface. onDestroyView cancels the shared call field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.adpters.GemOfTonkDetailAdapter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.GemOfTonkDetailResponse;
import com.cylerix.com.pojo.ImageAndVideoPojo;
import com.cylerix.com.useful.ItemClickSupport;
import com.cylerix.com.useful.UtilityMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentGemsOfTonkDetail extends Fragment {
    private static final String TAG = "AdminFragmentHome";
    View mainView;

    Button btnBack;
    TextView tvName,tvFather, tvMobile, tvCatgory, tvDob, tvCityState, tvEmail, tvField, tvAddress,tvDescrptionDetail;
    ImageView ivCoverImage;
    CircleImageView profile_image;

    RecyclerView listTimlineNews;
    GemOfTonkDetailAdapter gemOfTonkDetailAdapter;
    /**
     * Entries are appended in setListData, with key "0" for images and "1" for videos. The row
     * click listener reads this same list by position, so its order has to match the adapter's.
     */
    ArrayList<ImageAndVideoPojo> imageAndVideoPojos = new ArrayList<>();

    LinearLayout layoutImageVideo;

    Context mContext;
    //APIs
    ApiInterface apiInterface;
    /**
     * Kept as a field so onDestroyView can cancel the request that findviews started.
     */
    Call<GemOfTonkDetailResponse> call;
    String CityGmsName = "", CityGmsId = "",PathCoverImage="",PathProfileImage="";

    public FragmentGemsOfTonkDetail() {

    }
    private ImageView[] dots;
    private int dotsCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_gemoftonk_detail, container, false);
        // The host activity is kept here and later cast to Activity for the progress dialog and to
        // SendInterface for navigation, so the host has to be both.
        mContext = getActivity();
        findviews(mainView);

        return mainView;
    }

    private void findviews(View view) {
        listTimlineNews = view.findViewById(R.id.listTimlineNews);


        ivCoverImage = view.findViewById(R.id.ivCoverImage);
        profile_image = view.findViewById(R.id.profile_image);

        tvName = view.findViewById(R.id.tvName);
        tvFather = view.findViewById(R.id.tvFather);
        tvMobile = view.findViewById(R.id.tvMobile);
        tvCatgory = view.findViewById(R.id.tvCatgory);

        tvDob = view.findViewById(R.id.tvDob);
        tvCityState = view.findViewById(R.id.tvCityState);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvField = view.findViewById(R.id.tvField);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvDescrptionDetail = view.findViewById(R.id.tvDescrptionDetail);
        btnBack = view.findViewById(R.id.btnBack);
        layoutImageVideo = view.findViewById(R.id.layoutImageVideo);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Throws ClassCastException if the host activity does not implement SendInterface.
                SendInterface redirection = (SendInterface) mContext;
                redirection.redirectToGemsOfTonk();

            }
        });

        ivCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PathCoverImage and PathProfileImage are set only in setListData, so these popups
                // open the fetched pictures only after a successful reply.
                UtilityMethod.showImagePopup(mContext,PathCoverImage);
            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethod.showImagePopup(mContext,PathProfileImage);
            }
        });

        // Runs on every view creation, so a fragment coming back from the back stack fetches its
        // data again.
        getGemsOfTonkDetail();
    }

    private void getGemsOfTonkDetail() {


        // The form parameters carry a fixed apitype value and the entry id taken from setId.
        Map<String, String> params = new HashMap<>();
        params.put("apitype", "GEMSDETAILS");
        params.put("id", CityGmsId);


        // The dialog is shown before enqueue and is dismissed in onResponse, or in onFailure
        // unless the call was cancelled.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getGemsOfTonkDetail(params);
        call.enqueue(new Callback<GemOfTonkDetailResponse>() {
            @Override
            public void onResponse(Call<GemOfTonkDetailResponse> call, Response<GemOfTonkDetailResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // isSuccessful only checks for an HTTP 2xx code. The body's status must then equal
                // "Success" exactly, case included, and any other status shows the server's
                // message instead.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("Success")) {
                        setListData(response.body().getData());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<GemOfTonkDetailResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);

            }
        });

    }

    /**
     * Only the first element of gemsDetails is shown, so the reply needs at least one; get(0)
     * throws on an empty list.
     */
    private void setListData(GemOfTonkDetailResponse.DataBean dataBean) {

        tvName.setText(dataBean.getGemsDetails().get(0).getName());
        tvFather.setText(dataBean.getGemsDetails().get(0).getFatherName());
        tvMobile.setText(dataBean.getGemsDetails().get(0).getMobile());
        tvCatgory.setText(dataBean.getGemsDetails().get(0).getCategoryName());
        // With an empty date of birth, the date view keeps its layout text.
        if (!dataBean.getGemsDetails().get(0).getDob().equals("")) {
            String newDOBFormate = UtilityMethod.FormatedDate(dataBean.getGemsDetails().get(0).getDob(), "dd-MM-yyyy");
            tvDob.setText(newDOBFormate);
        }
        tvCityState.setText(dataBean.getGemsDetails().get(0).getBornPlace());
        tvEmail.setText(dataBean.getGemsDetails().get(0).getEmail());
        tvField.setText(dataBean.getGemsDetails().get(0).getCategoryName());
        tvAddress.setText(dataBean.getGemsDetails().get(0).getAddress());

        // An empty description is replaced by fixed text, so this view never stays blank.
        if (!dataBean.getGemsDetails().get(0).getDescription().equals("")) {
            tvDescrptionDetail.setText(dataBean.getGemsDetails().get(0).getDescription());
        }else {
            tvDescrptionDetail.setText("Description Not Available");
        }

        // The full URLs are stored so the cover and profile click handlers can open the same
        // pictures Glide loads below.
        PathCoverImage = AppGlobal.IMAGE_GEMSOFTONKCover+dataBean.getGemsDetails().get(0).getCoverImage();
        PathProfileImage = AppGlobal.IMAGE_GEMSOFTONK_URl + dataBean.getGemsDetails().get(0).getProfileImage();

        // If the load fails, the error drawable is shown in place of the picture.
        Glide.with(mContext)
                .load(AppGlobal.IMAGE_GEMSOFTONKCover + dataBean.getGemsDetails().get(0).getCoverImage())
                .fitCenter()
                .error(R.drawable.icon_not_catgory)
                .into(ivCoverImage);

        Glide.with(mContext)
                .load(AppGlobal.IMAGE_GEMSOFTONK_URl + dataBean.getGemsDetails().get(0).getProfileImage())
                .fitCenter()
                .error(R.drawable.user_image_icon)
                .into(profile_image);


        //Image List
        if (dataBean.getImageList() != null) {
            // Each non-empty image name becomes a key "0" entry with the image prefix added. For
            // example, names "a.jpg", "" and "b.jpg" add two entries.
            for (int i = 0; i < dataBean.getImageList().size(); i++) {
                if (!dataBean.getImageList().get(i).getImage().equals("")) {
                    ImageAndVideoPojo imageAndVideoPojo = new ImageAndVideoPojo("0", AppGlobal.IMAGE_GEMSOFTONKDETAILTOP + dataBean.getImageList().get(i).getImage());
                    imageAndVideoPojos.add(imageAndVideoPojo);
                }
            }
        }


        // Each non-empty video id is stored with the YouTube image prefix added, so the row can
        // show it as a picture. A click later strips the prefix to get the id back: prefix P plus
        // "abc" is stored as "Pabc" and turns back into "abc".
        if (dataBean.getVideosList() != null) {
            if (!dataBean.getVideosList().isEmpty()) {
                for (int i = 0; i < dataBean.getVideosList().size(); i++) {
                    if (!dataBean.getVideosList().get(i).getVideo().equals("")) {
                        ImageAndVideoPojo imageAndVideoPojo = new ImageAndVideoPojo("1", AppGlobal.YouTub_IMAGE_URL + dataBean.getVideosList().get(i).getVideo());
                        imageAndVideoPojos.add(imageAndVideoPojo);
                    }
                }
            }
        }


        // The section is shown only when at least one image or video survived the empty-name
        // checks.
        if (imageAndVideoPojos.size() > 0) {
            layoutImageVideo.setVisibility(View.VISIBLE);
            gemOfTonkDetailAdapter = new GemOfTonkDetailAdapter(mContext, imageAndVideoPojos, dataBean.getGemsDetails().get(0).getId(), "FragmentGemsOfTonkDetail");
            listTimlineNews.setAdapter(gemOfTonkDetailAdapter);

            // A span count of 1 with HORIZONTAL orientation lays the items out as a single
            // scrolling row.
            listTimlineNews.setLayoutManager(new GridLayoutManager(mContext, 1,GridLayoutManager.HORIZONTAL,false));
            listTimlineNews.setHasFixedSize(true);

        } else {
            layoutImageVideo.setVisibility(View.GONE);
        }

        // The listener is added even when the list is empty, and then it never fires.
        ItemClickSupport.addTo(listTimlineNews).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {


                switch (imageAndVideoPojos.get(position).Key){
                    case "0":
                        UtilityMethod.showImagePopup(mContext,imageAndVideoPojos.get(position).URl);
                        break;
                    case "1":
                        // replace removes every occurrence of the prefix, and trim then drops
                        // surrounding whitespace before the id is passed on.
                        String VIDEOID = imageAndVideoPojos.get(position).URl.replace(AppGlobal.YouTub_IMAGE_URL, "");
                        SendInterface redirection = (SendInterface) mContext;
                        redirection.redirectToYoutubVideo(VIDEOID.trim(),CityGmsId,"FragmentGemsOfTonkDetail");
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Casts the host to AppCompatActivity and uses its support action bar, which must exist
        // for the title to be set from the name given to setId.
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setTitle(CityGmsName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused to receive key events; without this the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press redirects once and not on both down
                // and up. Returning true consumes the key, so the default back handling is
                // skipped.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    SendInterface redirection = (SendInterface) mContext;
                    redirection.redirectToGemsOfTonk();

                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        // Cancelling here makes Retrofit report the call to onFailure, where the isCanceled check
        // returns before any dialog or alert is touched.
        super.onDestroyView();
    }

    /**
     * Stores the id used in the request and the name used as the action bar title. It must be
     * called before the fragment's view is created.
     */
    public void setId(String itemId, String name) {
        CityGmsId = itemId;
        CityGmsName = name;
    }
}
