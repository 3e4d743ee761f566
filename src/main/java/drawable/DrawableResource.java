package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import animated.FrameDrawable;
import engine.Preparable;
import engine.ResourceHandle;

public abstract class DrawableResource<T extends Drawable> implements ResourceHandle, Preparable {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    /**
     * A drawable with a constant state is handed out as a new instance, so callers do not share
     * mutable state. Without one, the same instance is returned each time.
     */
    @Override
    public Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState == null ? this.drawable : constantState.newDrawable();
    }

    @Override
    public void prepare() {
        // Bitmap-backed drawables get their bitmap uploaded before the first draw. Other drawable
        // types need nothing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof FrameDrawable) {
            ((FrameDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
