package com.cylerix.com.image_editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylerix.android.R;
import com.cylerix.com.networks.AppGlobal;

import java.io.FileNotFoundException;

/**
 * Shows the picture passed as the "uri" extra (a uri string). Accept hands it back through
 * AppGlobal.profileBitmap with RESULT_OK and the uri as the result's data, which
 * CropImage.getActivityResult reads. Cancel or Back finishes with RESULT_CANCELED.
 */
public class ImageEditorActivity extends AppCompatActivity {
    ImageView ivImage;
    Button btnAccept, btnCancel;
    Uri imageUri;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        this.imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        try {
            this.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(this.imageUri));
        } catch (FileNotFoundException e) {
            // A picture that cannot be opened ends the editor without a result.
            e.printStackTrace();
            finish();
            return;
        }
        findviews();
    }

    private void findviews() {
        this.ivImage = findViewById(R.id.ivImage);
        this.btnAccept = findViewById(R.id.btnAccept);
        this.btnCancel = findViewById(R.id.btnCancel);
        this.ivImage.setImageBitmap(this.bitmap);
        this.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppGlobal.profileBitmap = ImageEditorActivity.this.bitmap;
                setResult(RESULT_OK, new Intent().setData(ImageEditorActivity.this.imageUri));
                finish();
            }
        });
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
