/*
 * Thin Glide wrappers that load a URL into an ImageView, tied to the view's lifecycle through
 * Glide.with(view). The load and loadImage methods that take an option both pass it straight to
 * loadWithOption.
 */
package app.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide loading for the app's images. Option 2 draws the image as a circle (avatars), option 4
 * with 4 dp round corners (scene icons).
 */
public class ImageLoader {
    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void load(ImageView view, String url, int option) {
        loadWithOption(view, url, option);
    }

    public static void loadImage(ImageView view, String url, int option) {
        loadWithOption(view, url, option);
    }

    public static void loadWithOption(ImageView view, String url, int option) {
        // Any option other than 2 is taken as a corner radius in dp, converted with UiUtils.dpToPx
        // and applied after a center crop; e.g. option 8 gives 8 dp corners.
        RequestOptions options = option == 2 ? RequestOptions.circleCropTransform()
                : new RequestOptions().transform(new CenterCrop(), new RoundedCorners(UiUtils.dpToPx(option)));
        Glide.with(view).load(url).apply(options).into(view);
    }
}
