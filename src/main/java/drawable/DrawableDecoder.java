package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object source, int width, int height,
            Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source yields null. Because the static type is Drawable, this always picks the
        // plain (type 0) constructor, even for a GifDrawable.
        return drawable != null ? new DrawableWrapper(drawable) : null;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Accepts every source. A non-null source that is not a Drawable fails the cast above.
        return true;
    }
}
