/*
 * Fetches the notification list when the view is created and shows it in a vertical RecyclerView,
 * or an empty-state image when nothing comes back. findviews looks up both views and at once sends
 * a GETNOTIFICATION request, stored in call so onDestroyView can cancel it. On a "Success" status,
 * the size of the data decides which of the two views is visible. A non-2xx response, a
 * non-Success status and a transport failure each produce a different alert. The hardware back key
 * sends the host to redirectToHome.
 */
package com.cylerix.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.R;
import com.cylerix.com.adpters.NotifictionListAdapter;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.NotificationListResponse;
import com.cylerix.com.useful.UtilityMethod;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNotificationList extends Fragment {
    private static final String TAG = "AdminFragmentHome";

    Context mContext;
    View mainView;
    RecyclerView recycler_catgoryView;
    ApiInterface apiInterface;
    /**
     * Shown instead of the list when a successful response carries zero notifications.
     */
    ImageView noRecordFound;
    NotifictionListAdapter notifictionListAdapter;
    /**
     * Kept so onDestroyView can cancel the request that getTopNotificationList started.
     */
    Call<NotificationListResponse> call;

    public FragmentNotificationList() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.frgment_notifiction, container, false);
        // Assigned before findviews because the request it starts uses the context for the dialog,
        // the adapter and the alerts.
        mContext = getActivity();
        findviews(mainView);
        return mainView;
    }

    private void findviews(View view) {
        recycler_catgoryView = view.findViewById(R.id.recycler_catgoryView);
        noRecordFound = view.findViewById(R.id.noRecordFound);
        getTopNotificationList();

    }

    private void getTopNotificationList() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "GETNOTIFICATION");

        // onResponse dismisses the dialog first in every case; onFailure dismisses it only after
        // the cancel check.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getNotificationList(map);
        call.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("Success")) {
                        // Both branches set both visibilities, so exactly one of the list and the
                        // empty-state image is visible, whatever the layout's defaults. For
                        // example, three items show the list, and zero items show the image.
                        if (response.body().getData().size() > 0) {
                            noRecordFound.setVisibility(View.GONE);
                            recycler_catgoryView.setVisibility(View.VISIBLE);
                            notifictionListAdapter = new NotifictionListAdapter(mContext, response.body().getData());
                            recycler_catgoryView.setAdapter(notifictionListAdapter);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            recycler_catgoryView.setLayoutManager(layoutManager);
                            recycler_catgoryView.setHasFixedSize(true);
                        } else {
                            noRecordFound.setVisibility(View.VISIBLE);
                            recycler_catgoryView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-Success status leaves both views as they were and shows the
                        // server's message.
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    // A non-2xx HTTP code is reported with a fixed string resource rather than
                    // anything from the body.
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                // A request cancelled with the view ends here and shows nothing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleNotification);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and focused so that the key listener below receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of BACK is acted on, so one press triggers once; returning true
                // keeps the activity's default back handling from also running.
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
