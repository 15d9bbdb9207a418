/*
 * Serves as the entry screen. A user who is already logged in is sent to DashbordActivity;
 * otherwise a form collects name, mobile, ward number, a terms checkbox and a directory-visibility
 * choice. signUp sends these together with the stored messaging token and the device id under
 * apitype MOBILEVERIFY. The reply's isVerified value picks the route: "0" opens OtpActivity with
 * the entered mobile, and any other value stores the profile through
 * SessionManager.createLoginSession and reaches the dashboard through an alert.
 */
package com.cylerix.com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cylerix.android.R;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.SignUpResponse;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.UtilityMethod;
import com.cylerix.com.useful.Validations;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_Next, btn_back;
    EditText et_name, et_mobile, et_WardNo;
    CheckBox chkTc, chkNumberIsShowDirectory;
    TextView tvTc;

    Context mContext;
    /**
     * Filled in onCreate from Settings.Secure.ANDROID_ID and sent as "deviceid".
     */
    String android_id = "";
    ApiInterface apiInterface;
    SessionManager sessionManager;
    /**
     * Read from shared preferences at each signUp call, and sent as an empty string when no token
     * has been stored.
     */
    String FCM_ID = "";

    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        mContext = SignUpActivity.this;
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        sessionManager = new SessionManager(mContext);
        // The launcher: a logged-in user goes straight to the dashboard.
        if (sessionManager.isLoggedIn()) {
            startActivity(new Intent(mContext, DashbordActivity.class));
            finish();
            // finish() does not end onCreate, so the return is what keeps findControls from
            // running for a logged-in user.
            return;
        }
        findControls();

    }

    private void findControls() {
        tvTc = findViewById(R.id.tvTc);
        et_name = findViewById(R.id.et_name);
        et_WardNo = findViewById(R.id.et_WardNo);
        et_mobile = findViewById(R.id.et_mobile);
        btn_back = findViewById(R.id.btn_back);
        btn_Next = findViewById(R.id.btn_Next);
        chkNumberIsShowDirectory = findViewById(R.id.chkNumberIsShowDirectory);
        chkTc = findViewById(R.id.chkTc);
        btn_back.setOnClickListener(this);
        btn_Next.setOnClickListener(this);
        tvTc.setOnClickListener(this);
        // Directory visibility starts checked, so "isshowdr" is sent as "1" unless the user
        // unticks the box.
        chkNumberIsShowDirectory.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Next:
                // The && operator short-circuits: the mobile is validated only after the name
                // passes, and the terms box is read only when both fields pass.
                if (Validations.isBlank(et_name, mContext.getResources().getString(R.string.ErrName)) &&
                        Validations.isValidMobile(et_mobile, mContext.getResources().getString(R.string.ErrMobile))
                        && chkTc.isChecked()) {
                    signUp();
                } else {
                    // This alert appears whenever the terms box is unchecked, even when a field
                    // check also failed. A field failure with the box checked gets no alert from
                    // this method.
                    if (!chkTc.isChecked()) {
                        UtilityMethod.showAlert("Please Accept Terms and Conditions", mContext);
                    }
                }
                break;
            case R.id.tvTc:
                startActivity(new Intent(SignUpActivity.this, TermsConditionActivity.class));
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    private void signUp() {
        // The file name and the "regId" key must match where the token is written.
        pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        FCM_ID = pref.getString("regId", "");
        Log.e("FirebaseregidDeshBoard", "Firebaseregid: " + FCM_ID);
        Log.e("FirebaseregidDeshBoard", "DeviceID: " + android_id);
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "MOBILEVERIFY");
        // Mobile, name and ward are sent untrimmed. The ward number is never validated, so it may
        // be sent empty.
        map.put("mobile", et_mobile.getText().toString());
        map.put("name", et_name.getText().toString());
        map.put("ward_no", et_WardNo.getText().toString());
        map.put("fcmid", FCM_ID);
        map.put("deviceid", android_id);
        if (chkNumberIsShowDirectory.isChecked()) {
            map.put("isshowdr", "1");
        } else {
            map.put("isshowdr", "0");
        }
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SignUpResponse> call = apiInterface.signup(map);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("Success")) {
                        // Only the exact string "0" leads to the OTP screen; any other value, such
                        // as "1", is treated as already verified.
                        if (response.body().getData().getIsVerified().equals("0")) {
                            Intent intent = new Intent(mContext, OtpActivity.class);
                            // The mobile is read from the field when the response arrives, so the
                            // extra is whatever the box holds at that moment.
                            intent.putExtra("OTPMobileNumber", et_mobile.getText().toString());
                            startActivity(intent);
                            // Finishing here removes the sign-up screen, so going back from the
                            // OTP screen does not return to this form.
                            finish();
                        } else {
                            sessionManager.createLoginSession(String.valueOf(response.body().getData().getUserId()),
                                    response.body().getData().getName(),
                                    response.body().getData().getFatherName(),
                                    response.body().getData().getMobile(),
                                    response.body().getData().getDob(),
                                    response.body().getData().getAddress(),
                                    response.body().getData().getAlternetMobile(),
                                    response.body().getData().getImage(),
                                    response.body().getData().getIsShowDR(),
                                    response.body().getData().getWardNo());
                            // The alert shows the server message and names DashbordActivity as the
                            // screen to open after it.
                            UtilityMethod.showAlertBoxwithIntentClearHistory(mContext, response.body().getMessage(), DashbordActivity.class);
                        }
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }
                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    /**
     * Shows a cancelable dialog. Its Ok button shows a second alert with the same message through
     * UtilityMethod, opens OtpActivity with the current mobile, and then cancels the dialog.
     */
    public void showAlertBox(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(true)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alertBdialog, int id) {
                        UtilityMethod.showAlertBox(mContext, msg);
                        Intent intent = new Intent(mContext, OtpActivity.class);
                        intent.putExtra("OTPMobileNumber", et_mobile.getText().toString());
                        startActivity(intent);
                        alertBdialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
