/*
 * Sends an image to the system crop activity and asks for the cropped JPEG to be written to a
 * caller-supplied URI. The result returns through the activity's onActivityResult with
 * REQUEST_CROP. If no app handles the crop action, a toast is shown instead of starting anything.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.session.SessionManager;

/**
 * Asks the system crop screen to cut the picture at src to a w×h square written to out; the
 * result comes back to the activity with request code 1002.
 */
public final class ImageCropper {
    public static final int REQUEST_CROP = 1002;

    private ImageCropper() {
    }

    public static void crop(Activity activity, Uri src, Uri out, int w, int h) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        // Grants the crop app read and write access to the intent's data URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The crop frame is fixed at 1:1; w and h only set the output size in pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        // The image is not returned in the result intent; it is written to out instead.
        intent.putExtra("return-data", false);
        intent.putExtra("output", out);
        intent.putExtra("outputFormat", "JPEG");
        // Checked first because startActivityForResult throws ActivityNotFoundException when
        // nothing matches the intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            SessionManager.showToast("\u627e\u4e0d\u5230\u6307\u5b9a\u9875\u9762");
        }
    }
}
