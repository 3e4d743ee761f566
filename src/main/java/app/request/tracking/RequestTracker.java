/*
 * Keeps track of Glide requests and clears any request it removes.
 */
package app.request.tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.Request;

/**
 * 维护{@link Request}的集合
 */
public class RequestTracker {
    /**
     * Weak keys let requests that are no longer referenced drop out.
     */
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * A strong list, so requests held here stay alive even when nothing else refers to them.
     */
    public final List<Request> pendingRequests = new ArrayList<>();
    public boolean paused;

    public boolean removeRequest(Request request){
        // 空请求视为已移除
        if (request == null) {
            return true;
        }
        final boolean exist = requests.remove(request);
        final boolean pending = pendingRequests.remove(request);
        // The non-short-circuit | means both removals always run. A request found in either
        // collection is cleared and true is returned; one found in neither is left alone and false
        // is returned.
        boolean shouldBeRecycle = exist | pending;
        if(shouldBeRecycle){
            request.clear();
        }
        return shouldBeRecycle;
    }


    @Override
    public String toString() {
        return super.toString() +"{" +
                "numRequests=" + requests.size() +
                ", isPaused=" + paused +
                '}';
    }

}
