package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

import decode.DecodeOptions;
import engine.ResourceHandle;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public ResourceHandle decode(Object source, int width, int height,
            DecodeOptions options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source yields null. Because the static type is Drawable, this always picks the
        // plain (type 0) constructor, even for a FrameDrawable.
        return drawable != null ? new DrawableWrapper(drawable) : null;
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Accepts every source. A non-null source that is not a Drawable fails the cast above.
        return true;
    }
}
