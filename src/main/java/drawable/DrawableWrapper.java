package drawable;

import android.graphics.drawable.Drawable;

import animated.FrameDrawable;
import animated.FrameLoader;

public class DrawableWrapper extends DrawableResource<Drawable> {

    // 0 wraps a plain drawable, 1 wraps a FrameDrawable
    public final int type;

    public DrawableWrapper(Drawable drawable) {
        super(drawable);
        type = 0;
    }

    public DrawableWrapper(FrameDrawable drawable) {
        super(drawable);
        type = 1;
    }

    @Override
    public Class<?> getResourceClass() {
        switch (type) {
            case 0:
                return drawable.getClass();
            default:
                return FrameDrawable.class;
        }
    }

    @Override
    public int getSize() {
        switch (type) {
            case 0:
                // Estimated as 4 bytes per pixel of intrinsic size, e.g. 100x50 gives 20000. A
                // size of -1 on one side makes it negative, so it is clamped to 1.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            default:
                FrameLoader state = ((FrameDrawable) drawable).frameState.frameLoader;
                // Decoder buffer plus the first frame, both held for the lifetime of the
                // animation.
                return state.decoder.getByteSize() + state.firstFrameSize;
        }
    }

    @Override
    public void prepare() {
        switch (type) {
            case 1:
                ((FrameDrawable) drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                super.prepare();
                return;
        }
    }

    @Override
    public void recycle() {
        switch (type) {
            case 0:
                // Plain drawables hold nothing to release here.
                return;
            default:
                // Stops the animation and releases its frames and pending targets
                ((FrameDrawable) drawable).stop();
                FrameDrawable c2 = ((FrameDrawable) drawable);
                c2.isRecycled = true;
                FrameLoader state = c2.frameState.frameLoader;
                state.callbacks.clear();

                // The first frame goes back to the pool for reuse and is nulled, so a second
                // recycle cannot put it twice.
                if (state.firstFrame != null) {
                    state.bitmapPool.put(state.firstFrame);
                    state.firstFrame = null;
                }

                state.isRunning = false;

                // Every outstanding frame request is cleared and its reference dropped, so no late
                // load lands on a recycled drawable.
                if (state.current != null) {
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

                state.decoder.clear();
                // Marked cleared only after every frame, request and the decoder have been
                // released.
                state.isCleared = true;
                return;
        }
    }
}
