/*
 * Passes Glide lifecycle callbacks on to every registered target.
 */
package app.request.tracking;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Forwards lifecycle events to every registered {@link Target}.
 */
public final class RequestLifecycle implements LifecycleListener {
    /**
     * The set has weak keys, so targets that are no longer referenced drop out on their own.
     */
    public final Set<Target<?>> requests =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    @Override
    public void onStop() {
        // Looping over a snapshot lets callbacks add or remove targets without breaking the loop.
        for (Target<?> r : Util.getSnapshot(requests)) {
            r.onStop();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> r : Util.getSnapshot(requests)) {
            r.onStart();
        }
    }

    @Override
    public void onDestroy() {
        for (Target<?> r : Util.getSnapshot(requests)) {
            r.onDestroy();
        }
    }

}
