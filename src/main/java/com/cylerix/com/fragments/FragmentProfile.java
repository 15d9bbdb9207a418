/*
 * Shows the signed-in user's profile from values kept in SessionManager, lets the user unlock the
 * form, choose a new photo and date of birth, and send everything to the server as one multipart
 * request. onCreateView sets up the context and session, then findviews fills the views from the
 * session and wires the listeners, with the form locked until the edit icon is tapped. A new photo
 * goes from selectImage to the camera or gallery, then through onActivityResult to
 * ImageEditorActivity, whose bitmap is saved to MediaStore so that imagePath names a file to
 * upload. updateProfile sends the fields and that file, and on success rewrites the session and
 * locks the form again. MODE_EDIT, DateOfBirth and imagePath are shared across these steps, along
 * with the static AppGlobal date and bitmap fields.
 */
package com.cylerix.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.cylerix.android.R;
import com.cylerix.com.image_editor.ImageEditorActivity;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.ApiClient;
import com.cylerix.com.networks.ApiInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.networks.ProgressDialogLoader;
import com.cylerix.com.pojo.UpdateProfileResponse;
import com.cylerix.com.sessions.SessionManager;
import com.cylerix.com.useful.ConnectionDetector;
import com.cylerix.com.useful.MyUtil;
import com.cylerix.com.useful.RealPathUtil;
import com.cylerix.com.useful.UtilityMethod;
import com.cylerix.com.useful.Validations;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfile extends Fragment {

    /**
     * Root view inflated in onCreateView; returned to the framework and used again in onResume for
     * back-key handling.
     */
    View mainView;
    /**
     * Form fields. setClickAbleOrNot locks and unlocks all of them except etMobile, and
     * updateProfile never reads etProfile's text.
     */
    EditText etName, etMobile, etFatherName, etDob, etProfile, etAddress, etAlterNumber,et_WardNo;
    /**
     * Date of birth kept as "yyyy-MM-dd" for the "dob" part. It starts from the session's "Dob"
     * and is replaced when a date is picked, while etDob only shows a formatted copy.
     */
    String DateOfBirth="";
    /**
     * Text views in the navigation drawer header are bound in findviews from the activity's
     * nav_view.
     */
    TextView HeaderProfilename, tvLoginUserName;
    CircleImageView profile_image, imgHeaderProfile;
    Button btnUpdate, btnBack;
    /**
     * Supplies the initial field values and is rewritten from the server reply after a successful
     * update.
     */
    SessionManager sessionManager;
    /**
     * Edit icon. Tapping it enters edit mode, and it stays hidden until an update succeeds.
     */
    ImageView ivEditRecored;
    /**
     * Request code sent along with the storage and camera permission request.
     */
    private static final int PermissionCode = 100;
    ImageView ivEditImg;
    /**
     * Path of the photo file to upload. It is empty until a photo has been chosen, and
     * updateProfile attaches a file part only when it is not empty.
     */
    String imagePath = "";
    /**
     * Request codes that let onActivityResult tell the camera result (101) from the gallery result
     * (201). The image editor uses the literal 222.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private static final int GALLERY_INTENT_CALLED = 201;
    /**
     * Mirrors the session's "IsShowDir" flag and is sent as "isshowdr" with the value "1" or "0".
     */
    CheckBox chkIsShowInDir;
    ApiInterface apiInterface;
    /**
     * When false, tapping the photo only shows it in a popup. When true, the tap opens the photo
     * picker and the date field becomes active.
     */
    boolean MODE_EDIT=false;
    Context mContext;
    ConnectionDetector connectionDetector;

    /**
     * mContext and sessionManager must be set before findviews, which reads the session and passes
     * mContext to Glide.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.frgment_profile, container, false);
        mContext = getActivity();
        sessionManager = new SessionManager(mContext);
        connectionDetector = new ConnectionDetector(mContext);
        findviews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens. The cast needs an
        // AppCompatActivity host with a support action bar for the title to be set.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titleProfile);
    }

    /**
     * Binds the views, copies the session values into them and wires every listener. The host
     * activity must hold a nav_view whose header at index 0 contains img_profile and name.
     */
    private void findviews(View view) {

        etName = view.findViewById(R.id.etName);
        et_WardNo=view.findViewById(R.id.et_WardNo);
        ivEditImg = view.findViewById(R.id.ivEditImg);
        etAddress = view.findViewById(R.id.etAddress);
        etAlterNumber = view.findViewById(R.id.etAlterNumber);
        etMobile = view.findViewById(R.id.etMobile);
        etFatherName = view.findViewById(R.id.etFatherName);
        profile_image = view.findViewById(R.id.profile_image);
        tvLoginUserName = view.findViewById(R.id.tvLoginUserName);
        etDob = view.findViewById(R.id.etDob);
        etProfile = view.findViewById(R.id.etProfile);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        ivEditRecored = view.findViewById(R.id.ivEditRecored);
        btnBack = view.findViewById(R.id.btnBack);
        chkIsShowInDir = view.findViewById(R.id.chkIsShowInDir);

        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        imgHeaderProfile = headerView.findViewById(R.id.img_profile);
        HeaderProfilename = headerView.findViewById(R.id.name);

        // The session is read by key, and its results for "IsShowDir", "Dob" and "ProfilePic" are
        // used with equals, so they must be non-null.
        etName.setText(sessionManager.getValuesSession("FullName"));
        tvLoginUserName.setText(sessionManager.getValuesSession("FullName"));
        etMobile.setText(sessionManager.getValuesSession("MobileNumber"));
        etFatherName.setText(sessionManager.getValuesSession("FatherName"));
        et_WardNo.setText(sessionManager.getValuesSession("WardNo"));
        DateOfBirth = sessionManager.getValuesSession("Dob");

        // Only the exact string "1" ticks the box; any other stored value leaves it unticked.
        if (sessionManager.getValuesSession("IsShowDir").equals("1")) {
            chkIsShowInDir.setChecked(true);
        } else {
            chkIsShowInDir.setChecked(false);
        }

        // The screen opens read-only, with gray text, the small edit-image icon gone and the edit
        // icon showing.
        setClickAbleOrNot(false, getResources().getColor(R.color.grayColor));
        ivEditRecored.setVisibility(View.VISIBLE);
        if (!sessionManager.getValuesSession("Dob").equals("")) {
            // The stored date is in "yyyy-MM-dd" and is formatted only for display; DateOfBirth
            // keeps the raw form sent to the server.
            String FormattedDate = UtilityMethod.FormatedDate(sessionManager.getValuesSession("Dob"), "yyyy-MM-dd");
            etDob.setText(FormattedDate);
        }

        // ProfilePic holds a name appended to the image base URL. When it is empty, the bundled
        // placeholder is shown instead.
        if (!sessionManager.getValuesSession("ProfilePic").equals("")) {
            Glide.with(mContext).load(AppGlobal.IMAGE_PHONDIRECTORY_URl + sessionManager.getValuesSession("ProfilePic")).fitCenter().into(profile_image);
        } else {
            Glide.with(mContext).load(R.drawable.user_image_icon).fitCenter().into(profile_image);
        }
        etAddress.setText(sessionManager.getValuesSession("Address"));
        etAlterNumber.setText(sessionManager.getValuesSession("AlterNetNumber"));

        // setOnClickListener makes a view clickable again, so the locked photo still responds in
        // view mode and shows the popup there.
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MODE_EDIT){
                    // From API 23 storage and camera must both be granted at run time. The request
                    // goes through the activity, so its result is delivered to the activity rather
                    // than this fragment, and the picker does not open on this tap. Below API 23
                    // they are granted at install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (CheckingPermissionIsEnabledOrNot()) {
                            selectImage(mContext);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PermissionCode);
                        }
                    } else {
                        selectImage(mContext);
                    }
                    }else{
                    UtilityMethod.showImagePopup(mContext,AppGlobal.IMAGE_PHONDIRECTORY_URl+sessionManager.getValuesSession("ProfilePic"));
                }
            }
        });

        // Same choice as tapping the photo. setClickAbleOrNot hides this icon outside edit mode,
        // so in practice it is tapped only while editing.
        ivEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MODE_EDIT){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (CheckingPermissionIsEnabledOrNot()) {
                            selectImage(mContext);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PermissionCode);
                        }
                    } else {
                        selectImage(mContext);
                    }
                }else{
                    UtilityMethod.showImagePopup(mContext,AppGlobal.IMAGE_PHONDIRECTORY_URl+sessionManager.getValuesSession("ProfilePic"));
                }
            }
        });

        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date stays locked in view-only mode, like the other fields.
                if (MODE_EDIT) {
                    selectDateTime(etDob);
                }
            }
        });

        // Both checks must return true before the request is sent. Because && short-circuits, the
        // mobile check runs only after the name passes. The mobile number is passed separately but
        // also comes from etMobile.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Validations.isBlank(etName, mContext.getResources().getString(R.string.ErrName))
                        && Validations.isValidMobile(etMobile, mContext.getResources().getString(R.string.ErrMobile))) {
                    updateProfile(sessionManager.getValuesSession("UserID"), etMobile.getText().toString());
                }
            }
        });

        // Enters edit mode: shows the update button, hides this icon, sets MODE_EDIT and unlocks
        // the fields in black.
        ivEditRecored.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnUpdate.setVisibility(View.VISIBLE);
                ivEditRecored.setVisibility(View.GONE);
                MODE_EDIT=true;
                Toast.makeText(mContext, "Now Update Profile !", Toast.LENGTH_SHORT).show();
                setClickAbleOrNot(true, getResources().getColor(R.color.black));
            }
        });

        // Leaves by calling the host activity, which must implement SendInterface or the cast
        // throws ClassCastException.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnUpdate.setVisibility(View.VISIBLE);
                SendInterface sendInterface = (SendInterface) mContext;
                sendInterface.redirectToHome();
            }
        });
    }

    /**
     * True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted, since the picker can open
     * either the camera or the gallery.
     */
    private boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED ;
    }

    /**
     * Locks or unlocks the photo and the text fields together and recolors the text.
     * setFocusableInTouchMode is needed so that an unlocked EditText can take focus on touch.
     */
    private void setClickAbleOrNot(boolean clickAbleOrNot, int color) {
        profile_image.setFocusable(clickAbleOrNot);
        profile_image.setClickable(clickAbleOrNot);
        if(clickAbleOrNot==true)
        {
            ivEditImg.setVisibility(View.VISIBLE);
        }else{
            ivEditImg.setVisibility(View.GONE);
        }

        et_WardNo.setFocusable(clickAbleOrNot);
        et_WardNo.setFocusableInTouchMode(clickAbleOrNot);
        et_WardNo.setClickable(clickAbleOrNot);
        et_WardNo.setTextColor(color);

        etName.setFocusable(clickAbleOrNot);
        etName.setFocusableInTouchMode(clickAbleOrNot);
        etName.setClickable(clickAbleOrNot);
        etName.setTextColor(color);

        etFatherName.setFocusable(clickAbleOrNot);
        etFatherName.setFocusableInTouchMode(clickAbleOrNot);
        etFatherName.setClickable(clickAbleOrNot);
        etFatherName.setTextColor(color);

        etDob.setFocusable(clickAbleOrNot);
        etDob.setFocusableInTouchMode(clickAbleOrNot);
        etDob.setClickable(clickAbleOrNot);
        etDob.setTextColor(color);

        etProfile.setFocusable(clickAbleOrNot);
        etProfile.setFocusableInTouchMode(clickAbleOrNot);
        etProfile.setClickable(clickAbleOrNot);
        etProfile.setTextColor(color);

        etAddress.setFocusable(clickAbleOrNot);
        etAddress.setFocusableInTouchMode(clickAbleOrNot);
        etAddress.setClickable(clickAbleOrNot);
        etAddress.setTextColor(color);

        etAlterNumber.setFocusable(clickAbleOrNot);
        etAlterNumber.setFocusableInTouchMode(clickAbleOrNot);
        etAlterNumber.setClickable(clickAbleOrNot);
        etAlterNumber.setTextColor(color);
    }

    /**
     * Opens a date picker at today's date, or at the date picked earlier if one is stored in
     * AppGlobal. Day 0 means nothing has been picked yet, since real days start at 1. The picker's
     * month is 0-based: picking 5 March 1990 gives m=2, stored as "1990-03-05". The two branches
     * differ only in the dialog style, and together they cover every API level.
     */
    private void selectDateTime(EditText editText) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                    AppGlobal.Day = d;
                    AppGlobal.Month = m;
                    AppGlobal.Year = y;
                    DateOfBirth=y+"-"+String.format("%02d",(m+1))+"-"+String.format("%02d",d);  //YYYY-MM-DD
                    editText.setText(UtilityMethod.FormatedDate(DateOfBirth,"yyyy-MM-dd"));
                }
            }, year, month, day);
            datePickerDialog.setTitle(mContext.getResources().getString(R.string.selectdob));
            // The reopen date lives in static AppGlobal fields, so it survives this fragment being
            // recreated and is shared with any other code that writes them.
            if (AppGlobal.Day != 0) {
                datePickerDialog.updateDate(AppGlobal.Year,AppGlobal.Month,AppGlobal.Day);
            }
            datePickerDialog.show();

        } else
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int y, int m, int d) {

                    AppGlobal.Day = d;
                    AppGlobal.Month = m;
                    AppGlobal.Year = y;
                    DateOfBirth=y+"-"+String.format("%02d",(m+1))+"-"+String.format("%02d",d);  //YYYY-MM-DD
                    editText.setText(UtilityMethod.FormatedDate(DateOfBirth,"yyyy-MM-dd"));

                }
            }, year, month, day);
            datePickerDialog.setTitle(mContext.getResources().getString(R.string.selectdob));
            if (AppGlobal.Day != 0) {
                datePickerDialog.updateDate(AppGlobal.Year,AppGlobal.Month,AppGlobal.Day);
            }
            datePickerDialog.show();
        }
    }

    /**
     * Offers camera, gallery or cancel, matching the chosen item by its label text. Both
     * activities are started from the fragment, so their results come back to this fragment's
     * onActivityResult.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    // No EXTRA_OUTPUT is given, so the camera returns only a thumbnail bitmap in
                    // the result intent.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

                } else if (options[item].equals("Choose from Gallery")) {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, GALLERY_INTENT_CALLED);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, GALLERY_INTENT_CALLED);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Runs three chained stages: camera or gallery result, then the editor result (222), which
     * finally sets imagePath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the "data" extra. It is
        // scaled to 1000 on its longer side, keeping its shape, and saved, to get a URI the editor
        // can open.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            try {
                // For example, a 160x120 thumbnail has a ratio of about 1.33, so it becomes
                // 1000x750.
                Bitmap bm = getResizedBitmap(photo, 1000);
                Uri mImageUri = MyUtil.getImageUri(mContext,bm);
                Intent i = new Intent(this.mContext, ImageEditorActivity.class);
                i.putExtra("uri", mImageUri.toString());
                startActivityForResult(i, 222);
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
        }

        // resultCode is not checked here; a null data intent is what keeps this branch from
        // running. The picked content URI is handed to the editor, and imagePath is set from it
        // for now, then replaced when the editor returns.
        if (requestCode == GALLERY_INTENT_CALLED && data != null) {

            String filePath = getPathFromCameraData(data, getActivity());
            isSdReadable();
            Uri selectedImage = data.getData();
            Intent i = new Intent(this.mContext, ImageEditorActivity.class);
            i.putExtra("uri", selectedImage.toString());
            startActivityForResult(i, 222);

            imagePath = RealPathUtil.getPath(mContext, selectedImage);
            Log.d("imagepath",imagePath);
        }

        // The editor leaves its output in AppGlobal.profileBitmap. That bitmap is shown at once,
        // inserted into MediaStore and resolved back to a file path, so that updateProfile can
        // upload a real file.
        if(requestCode == 222 && resultCode == Activity.RESULT_OK) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            profile_image.setImageBitmap(AppGlobal.profileBitmap);
            Uri tempUri = getImageUri(mContext, AppGlobal.profileBitmap);
            File finalFile = new File(getRealPathFromURI(tempUri));
            imagePath = finalFile.getAbsolutePath();
        }

    }

    /**
     * Inserts the bitmap into the device's image collection titled "Title" and turns the returned
     * content string into a Uri. Each call adds a new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the file path from the DATA column of the first row the content resolver returns for
     * the URI. The row must exist, since moveToFirst's result is not checked.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Same lookup as getRealPathFromURI, but it asks only for the DATA column of the picked image
     * and takes the context as a parameter, so it can be static.
     */
    public static String getPathFromCameraData(Intent data, Context context) {
        Uri selectedImage = data.getData();
        Log.d("offerFilterListPojos",data.getData()+"");
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor c =  context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        c.moveToFirst();
        int columnIndex = c.getColumnIndex(filePathColumn[0]);
        String picturePath = c.getString(columnIndex);
        c.close();
        return picturePath;
    }

    /**
     * Returns true when external storage is mounted, whether read-write or read-only, and false
     * for every other state.
     */
    public boolean isSdReadable() {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            Log.i("isSdReadable", "External storage card is readable.");
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            Log.i("isSdReadable", "External storage card is readable.");
            mExternalStorageAvailable = true;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }
        return  mExternalStorageAvailable;
    }

    /**
     * Scales the image so that its longer side equals maxSize, keeping its aspect ratio. With a
     * maxSize of 1000, 3000x4000 (ratio 0.75) becomes 750x1000, and a square image takes the else
     * branch and becomes 1000x1000. Smaller images are scaled up.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Shows a blocking progress dialog and then builds the request. The cast means mContext must
     * be an Activity. Every field becomes a text/plain part under the key the server expects, and
     * the dialog is dismissed in both callbacks.
     */
    public void updateProfile(String userId, String mobile) {
        ProgressDialogLoader.progressdialog_creation((Activity) this.mContext, this.mContext.getString(R.string.please_wait));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("apitype", parseStringData("UPDATEPROFILE"));
        partMap.put("userid", parseStringData(userId));
        partMap.put("username", parseStringData(etName.getText().toString()));
        partMap.put("mobile", parseStringData(mobile));
        partMap.put("fathername", parseStringData(etFatherName.getText().toString()));
        partMap.put("dob", parseStringData(DateOfBirth));
        partMap.put("address", parseStringData(etAddress.getText().toString()));
        partMap.put("alternateno", parseStringData(etAlterNumber.getText().toString()));
        partMap.put("ward_no", parseStringData(et_WardNo.getText().toString()));

        if (chkIsShowInDir.isChecked()) {
            partMap.put("isshowdr", parseStringData("1"));
        } else {
            partMap.put("isshowdr", parseStringData("0"));
        }

        // When no new photo was chosen, null is passed as the file part and only the text fields
        // are sent.
        MultipartBody.Part fileToUpload = null;
        if(!imagePath.equals(""))
        {
            File file = new File(imagePath);
            // The part is built from the file at imagePath, so the file must still exist when the
            // request body is written.
            RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
            fileToUpload = MultipartBody.Part.createFormData("profilepic", file.getName(), filePart);
        }
        Call<UpdateProfileResponse> callRegister = apiInterface.updateProfileImage(fileToUpload, partMap);
        // The call runs asynchronously, and the callbacks touch the fragment's views on the main
        // thread once it finishes.
        callRegister.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();

                // Success needs both an HTTP success code and a body status of exactly "Success".
                // Any other status shows the server's message and leaves edit mode on so the user
                // can correct the fields and retry.
                if (response.isSuccessful()) {

                    if (response.body().getStatus().equals("Success")) {
                       ivEditRecored.setVisibility(View.VISIBLE);
                       btnUpdate.setVisibility(View.GONE);
                       // The session is rebuilt from the server's returned record, so the next
                       // visit shows the saved values, while the ward number is taken from the
                       // field.
                       sessionManager.createLoginSession(String.valueOf(response.body().getData().getUserId()), response.body().getData().getName(),
                               response.body().getData().getFatherName(), response.body().getData().getMobileno(), response.body().getData().getDOB(), response.body().getData().getAddress(), response.body().getData().getAlternetMobile(), response.body().getData().getImage(), response.body().getData().getIsShowDR(), et_WardNo.getText().toString());
                       UtilityMethod.showAlert(response.body().getMessage(), mContext);
                       MODE_EDIT=false;
                       setClickAbleOrNot(false,mContext.getResources().getColor(R.color.grayColor));
                       // Clickable again for the view-only popup, as when the screen opens.
                       profile_image.setClickable(true);
                    } else {
                        UtilityMethod.showAlert(response.body().getMessage(), mContext);
                    }

                } else {
                    UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                t.printStackTrace();
                ProgressDialogLoader.progressdialog_dismiss();
                UtilityMethod.showCustomDilog(mContext);
            }
        });
    }

    /**
     * Wraps a string as a text/plain body; an empty field is sent as an empty part.
     */
    private RequestBody parseStringData(String data) {
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }

    /**
     * Shows a dialog that cannot be cancelled; its OK button just closes it.
     */
    public void showAlert(String message, Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ;
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Clears focus from the form fields and gives it to the root view, because a view's
     * OnKeyListener only receives key events while that view has focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        UtilityMethod.clearViewFouces(etName);
        UtilityMethod.clearViewFouces(etMobile);
        UtilityMethod.clearViewFouces(etFatherName);
        UtilityMethod.clearViewFouces(etDob);
        UtilityMethod.clearViewFouces(etProfile);
        UtilityMethod.clearViewFouces(et_WardNo);

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP sends one redirect per back press, and returning true
                // stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    SendInterface sendInterface = (SendInterface) mContext;
                    sendInterface.redirectToHome();
                    return true;
                }
                return false;
            }
        });
    }
}
