/*
 * Glide resource for a decoded drawable. The type set by the chosen constructor selects plain or
 * GIF behaviour for the resource class, byte size, initialization and recycling. Overload
 * resolution picks the constructor from the argument's static type, so a GifDrawable passed as a
 * Drawable gets type 0.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;

public class DrawableWrapper extends DrawableResource<Drawable> {

    // 0 wraps a plain drawable, 1 wraps a GifDrawable
    public final int type;

    public DrawableWrapper(Drawable drawable) {
        super(drawable);
        type = 0;
    }

    public DrawableWrapper(GifDrawable drawable) {
        super(drawable);
        type = 1;
    }

    @Override
    public Class<?> getResourceClass() {
        switch (type) {
            case 0:
                // Reports the wrapped drawable's runtime class, such as BitmapDrawable.
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public int getSize() {
        switch (type) {
            case 0:
                // Estimates 4 bytes per pixel, so 100x50 gives 20000; the floor of 1 covers
                // negative intrinsic sizes, where width -1 and height 50 give -200, reported as 1.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            default:
                GifFrameLoader state = ((GifDrawable) drawable).state.frameLoader;
                // GIF size counts the decoder's buffers plus the first frame.
                return state.gifDecoder.getByteSize() + state.firstFrameSize;
        }
    }

    @Override
    public void initialize() {
        switch (type) {
            case 1:
                ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                super.initialize();
                return;
        }
    }

    @Override
    public void recycle() {
        switch (type) {
            case 0:
                return;
            default:
                // Stops the animation and releases its frames and pending targets
                ((GifDrawable) drawable).stop();
                GifDrawable gifDrawable = ((GifDrawable) drawable);
                gifDrawable.isRecycled = true;
                GifFrameLoader state = gifDrawable.state.frameLoader;
                // Drops the registered callbacks so none are notified after recycling.
                state.callbacks.clear();

                if (state.firstFrame != null) {
                    // The first frame bitmap goes back to the pool for reuse, and the reference is
                    // nulled so it is never pooled twice.
                    state.bitmapPool.put(state.firstFrame);
                    state.firstFrame = null;
                }

                state.isRunning = false;

                if (state.current != null) {
                    // Each of the current, next and pending targets is cleared through the request
                    // manager and nulled, and skipped when already null.
                    state.requestManager.clear(state.current);
                    state.current = null;
                }
                if (state.next != null) {
                    state.requestManager.clear(state.next);
                    state.next = null;
                }
                if (state.pendingTarget != null) {
                    state.requestManager.clear(state.pendingTarget);
                    state.pendingTarget = null;
                }

                state.gifDecoder.clear();
                // Records that the frame loader has been torn down.
                state.isCleared = true;
                return;
        }
    }
}
