// Small stand-in for the outside android-image-cropper library (com.theartofdev.edmodo), written for this project.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads the result that the image editor hands back: the edited picture's uri is the result
 * intent's data.
 */
public final class CropImage {

    private CropImage() {
    }

    /** Returns the result held by the editor's intent, or null when no intent came back. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? new ActivityResult(data.getData()) : null;
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
