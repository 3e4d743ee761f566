package app.request.tracking;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import collection.CollectionUtils;
import listener.RequestListener;

/**
 * Forwards lifecycle events to every registered {@link RequestListener}.
 */
public final class RequestLifecycle implements LifecycleListener {
    public final Set<RequestListener<?>> requests =
            Collections.newSetFromMap(new WeakHashMap<RequestListener<?>, Boolean>());

    @Override
    public void onStop() {
        for (RequestListener<?> r : CollectionUtils.snapshot(requests)) {
            r.onStop();
        }
    }

    @Override
    public void onStart() {
        for (RequestListener<?> r : CollectionUtils.snapshot(requests)) {
            r.onStart();
        }
    }

    @Override
    public void onDestroy() {
        for (RequestListener<?> r : CollectionUtils.snapshot(requests)) {
            r.onDestroy();
        }
    }

}
