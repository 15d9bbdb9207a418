/*
 * Verifies a one-time code for a mobile number passed in from the previous screen. onCreate reads
 * the "OTPMobileNumber" extra and wires the button. A click runs the blank check and then otp(),
 * which sends the code with apitype OTPVERIFY through Retrofit. On a "Success" status the returned
 * profile fields go to SessionManager.createLoginSession and an alert leads on to
 * DashbordActivity. Any other status, an unsuccessful HTTP response or a network failure shows an
 * alert instead.
 */
package com.cylerix.com.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnOtp;
    EditText et_otp;
    Context mContext;
    SessionManager sessionManager;
    ApiInterface apiInterface;
    /**
     * Starts empty, so the request still carries a "mobile" key when the activity is started
     * without extras; SignUpActivity fills it under the same key.
     */
    String OTPMobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        mContext = OtpActivity.this;

        // If extras exist but lack the key, getString returns null, and that null replaces the
        // empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            OTPMobileNumber = extras.getString("OTPMobileNumber");
        }
        findControls();
    }

    /**
     * The SessionManager is created here, so findControls must run before any click can reach the
     * callback in otp().
     */
    private void findControls() {
        sessionManager = new SessionManager(mContext);
        et_otp = findViewById(R.id.et_otp);
        btnOtp = findViewById(R.id.btnOtp);
        btnOtp.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOtp:
                // otp() runs only when Validations.isBlank returns true for et_otp; the error
                // string is handed to that check.
                if (Validations.isBlank(et_otp, mContext.getResources().getString(R.string.ErrOtp))) {
                    otp();
                }
                break;
        }
    }

    /**
     * The map entries become the request fields for apiInterface.otp. The code is trimmed, so "
     * 1234 " is sent as "1234", while the mobile is sent exactly as received.
     */
    private void otp() {
        Map<String, String> map = new HashMap<>();
        map.put("apitype", "OTPVERIFY");
        map.put("otp", et_otp.getText().toString().trim());
        map.put("mobile", OTPMobileNumber);
        // The cast works because mContext is this activity, set in onCreate.
        ProgressDialogLoader.progressdialog_creation((Activity) mContext, mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SignUpResponse> call = apiInterface.otp(map);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if (response.isSuccessful()) {
                    // The comparison is exact and case-sensitive, so a status of "success" takes
                    // the else branch and shows the server message.
                    if (response.body().getStatus().equals("Success")) {
                        // The user id goes through String.valueOf so the session receives it as
                        // text.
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
                        ProgressDialogLoader.progressdialog_dismiss();
                        // The alert shows the server message and names DashbordActivity as the
                        // screen to open.
                        UtilityMethod.showAlertBoxwithIntent(mContext, response.body().getMessage(), DashbordActivity.class);
                    } else {
                        ProgressDialogLoader.progressdialog_dismiss();
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);

                    }


                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
                // This dismiss runs after every branch, including the unsuccessful HTTP response,
                // which has no dismiss of its own.
                ProgressDialogLoader.progressdialog_dismiss();
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors, such as no connection or a
                // timeout, and for conversion errors. The dialog is closed before the generic
                // failure dialog is shown.
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }


}
