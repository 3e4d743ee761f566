/*
 * Builds app-private file paths and turns them into content URIs under the app's FileProvider
 * authority, so camera, crop and installer apps can read or write them. Each location prefers
 * external app storage and falls back to internal storage when that is unavailable. The URI
 * helpers delete any earlier file of the same name before sharing the path.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.oblatix.app.SMApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app hands to other apps (through the app's FileProvider) or keeps: downloaded apks,
 * camera and crop targets, the cropped avatar.
 */
public final class ApkFileUtil {
    /**
     * Must match the authority the FileProvider is declared with, because getUriForFile fails for
     * any other value.
     */
    public static final String AUTHORITY = "com.oblatix.app.fileProvider";

    private ApkFileUtil() {
    }

    /** Where the apk of the given version is downloaded to. */
    public static File getApkFile(String versionName) {
        File dir = SMApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = SMApplication.context.getFilesDir();
        }
        // For versionName 2.1.0 this gives smart_home_2.1.0.apk in the downloads folder.
        return new File(dir, "smart_home_" + versionName + ".apk");
    }

    /** A new, empty cache file for another app to write into, e.g. the crop output. */
    public static Uri createUri(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return share(context, new File(dir, name + ".jpg"));
    }

    /** A new picture file for the camera to write into. */
    public static Uri createImageUri(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return share(context, new File(dir != null ? dir : context.getFilesDir(), name + ".jpg"));
    }

    private static Uri share(Context context, File file) {
        // Missing parent folders are created and a previous file is deleted, so the other app
        // writes into a fresh file; getUriForFile throws if the folder is not among the provider's
        // configured paths.
        file.getParentFile().mkdirs();
        file.delete();
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /** Writes the bitmap as a JPEG file in the app's cache and returns it, or null if it can't. */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // The timestamp in the name gives each call its own file, so the next save doesn't
        // overwrite one just made; the JPEG quality is 90.
        File file = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
