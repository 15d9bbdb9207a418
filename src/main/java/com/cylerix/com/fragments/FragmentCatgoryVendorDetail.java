/*
 * Shows one vendor's details, fetched from the server, with a photo slider, map and dialer
 * shortcuts, and a way back to the vendor list. The host calls setId first, because creating the
 * view runs findviews, which at once sends the detail request with the stored vendor id. The
 * response flows through setListData into the text views, rating bar, slider and the coordinates
 * read by the map click. Both the on-screen back button and the hardware back key cast the host
 * activity to SendInterface, so the host must implement it.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.R;
import com.cylerix.com.adpters.PagerTopSliderAdpter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.TopSliderPojo;
import com.cylerix.com.pojo.VendorDetailResponse;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCatgoryVendorDetail extends Fragment {
    View mainView;
    TextView tvProduct, tvArea, tvCity, tvAddress, tvNumber, tvAlternativeNumber, tvRating, tvOwnerName;
    RatingBar ratingbar;
    ImageView ivMapView, imgMob1, imgMob2;
    Button btnBack;
    ViewPager viewPager;
    private static final String TAG = "FragmentCatgoryVendorDe";

    Context mContext;
    ApiInterface apiInterface;
    Call<VendorDetailResponse> call;
    /**
     * Default coordinates for the map intent, used until setListData replaces them with parseable
     * values from the response.
     */
    double latitude = 26.922070, longitude = 75.778885;
    /**
     * Becomes the map pin's caption; setId overwrites it with the vendor name.
     */
    String label = "Label";
    PagerTopSliderAdpter pagerTopSliderAdpter;
    /**
     * Filled by setId; VendorCatgoryId and isFrom are only passed back when returning to the list.
     */
    String VendorCatgoryItemId = "", VendorCatgoryId = "", VendorName = "", isFrom = "";

    public FragmentCatgoryVendorDetail() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout and stores the activity as mContext, which the listeners, the request
     * and the callbacks all use later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.frgment_catgory_vendor_detail, container, false);
        mContext = getActivity();
        findviews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar title comes from VendorName, so it is blank unless setId ran before this
        // point.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(VendorName);
    }


    /**
     * Binds the views and their click handlers, then starts the detail request, so the request is
     * sent each time the view is created.
     */
    private void findviews(View view) {
        tvOwnerName = view.findViewById(R.id.tvOwnerName);
        ratingbar = view.findViewById(R.id.ratingBaar);
        tvAlternativeNumber = view.findViewById(R.id.tvAlternativeNumber);
        tvNumber = view.findViewById(R.id.tvNumber);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvCity = view.findViewById(R.id.tvCity);
        tvArea = view.findViewById(R.id.tvArea);
        tvRating = view.findViewById(R.id.tvRating);
        tvProduct = view.findViewById(R.id.tvProduct);
        ivMapView = view.findViewById(R.id.ivMapView);
        btnBack = view.findViewById(R.id.btnBack);
        imgMob1 = view.findViewById(R.id.imgMob1);
        imgMob2 = view.findViewById(R.id.imgMob2);

        ivMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with coordinates 26.92207 and 75.778885 and label "Shop", this
                // builds geo:26.92207,75.778885?q= plus the encoded "26.92207,75.778885(Shop)" and
                // &z=16, placing a captioned pin at zoom 16.
                String uriString = "geo:" + latitude + "," + longitude;
                uriString += "?q=" + Uri.encode(latitude + "," + longitude + "(" + label + ")") + "&z=16";
                Uri uri = Uri.parse(uriString);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // Without an app that handles geo links, the click only logs the exception.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.d("Exception", "" + e.getLocalizedMessage());
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SendInterface) mContext).redirectToFragmentVendorCatogryList(VendorCatgoryId,isFrom);
            }
        });
        imgMob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever text setListData put in the view, so the number comes from the
                // last response.
                openDialer(tvNumber.getText().toString());
            }
        });
        imgMob2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialer(tvAlternativeNumber.getText().toString());
            }
        });

        viewPager = view.findViewById(R.id.view_pager);
        getVendorCatgoryDetail();
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    private void openDialer(String number) {
        Uri u = Uri.parse("tel:" + number);
        // Create the intent and set the data for the
        // intent as the phone number.
        Intent i = new Intent(Intent.ACTION_DIAL, u);
        try {
            // Launch the Phone app's dialer with a phone
            // number to dial a call.
            startActivity(i);
        } catch (SecurityException | ActivityNotFoundException s) {
            Log.d("Exception", "" + s.getLocalizedMessage());
        }
    }


    /**
     * Posts apitype VENDORDETAILS with the vendor id as a form map. The call is kept in a field so
     * onDestroyView can cancel it.
     */
    private void getVendorCatgoryDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("apitype", "VENDORDETAILS");
        map.put("vendorid", VendorCatgoryItemId);
        // The dialog stays up until the callback dismisses it on a response or on a failure that
        // was not a cancellation.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getVendorDetail(map);
        call.enqueue(new Callback<VendorDetailResponse>() {
            @Override
            public void onResponse(Call<VendorDetailResponse> call, Response<VendorDetailResponse> response) {
                // Dismissed first, so the dialog closes on every response, whether or not it
                // succeeded.
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    // Any status other than exactly "Success" shows the server's own message
                    // instead of the data.
                    if (response.body().getStatus().equals("Success")) {
                        setListData(response.body().getData());
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    // Reached on a non-2xx HTTP status.
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<VendorDetailResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }


    /**
     * Reads only the first vendor entry and assumes the list has at least one.
     */
    private void setListData(VendorDetailResponse.DataBean data) {
        // Latitude and longitude share one try, so a non-numeric latitude skips the longitude too
        // and both keep their previous values. An empty string is skipped without an exception.
        try {
            if (!data.getVendorDetails().get(0).getLatitude().equals("")) {
                latitude = Double.parseDouble(data.getVendorDetails().get(0).getLatitude());

            }
            if (!data.getVendorDetails().get(0).getLongitude().equals("")) {
                longitude = Double.parseDouble(data.getVendorDetails().get(0).getLongitude());
            }
        } catch (NumberFormatException nfe) {
            Log.i(TAG, " is not a number");
        }

        tvAlternativeNumber.setText(data.getVendorDetails().get(0).getAlternetNumber());
        tvNumber.setText(data.getVendorDetails().get(0).getPhoneNo());
        tvOwnerName.setText(data.getVendorDetails().get(0).getOwnerName());
        tvAddress.setText(data.getVendorDetails().get(0).getAddress());
        tvCity.setText(data.getVendorDetails().get(0).getCityName());
        tvArea.setText(data.getVendorDetails().get(0).getAreaName());
        tvProduct.setText(data.getVendorDetails().get(0).getProduct());
        // A rating of "4.5" shows "Rating 4.5" here, and the line below fills four and a half
        // stars.
        tvRating.setText("Rating " + data.getVendorDetails().get(0).getRatting());
        // An empty or non-numeric rating leaves the stars empty, as with the coordinates above.
        try {
            ratingbar.setRating(Float.parseFloat(data.getVendorDetails().get(0).getRatting()));
        } catch (NumberFormatException nfe) {
            Log.i(TAG, " is not a number");
        }



        // Each image URL fills both of the first two TopSliderPojo fields, with an empty third. An
        // empty list gives an empty slider.
        ArrayList<TopSliderPojo> topSliderPojoArrayList=new ArrayList<>();
        for (int x = 0; x < data.getImageList().size(); x++) {
            topSliderPojoArrayList.add(new TopSliderPojo (data.getImageList().get(x).getImage(),  data.getImageList().get(x).getImage(),""));
        }
        pagerTopSliderAdpter =
                new PagerTopSliderAdpter(mContext, topSliderPojoArrayList,"FragmentCatgoryVendorDetail");
        viewPager.setAdapter(pagerTopSliderAdpter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, and it is set up
        // again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP runs the redirect once per press. Returning true
                // consumes the key so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SendInterface) mContext).redirectToFragmentVendorCatogryList(VendorCatgoryId,isFrom);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Must be called before the fragment's view is created, since findviews sends the request with
     * vendorCatgoryItemId. The vendor name is used both as the title and as the map label.
     */
    public void setId(String vendorCatgoryItemId, String isFrom_, String vendorCatgory_Id, String vendorCatgory_Name) {
        this.VendorCatgoryItemId = vendorCatgoryItemId;
        this.VendorCatgoryId = vendorCatgory_Id;
        this.VendorName = vendorCatgory_Name;
        this.label = vendorCatgory_Name;
        this.isFrom = isFrom_;
    }

    @Override
    public void onDestroyView() {
        // An answer arriving after the view is gone is not shown.
        call.cancel();
        super.onDestroyView();
    }
}
