/*
 * Applied with compose before subscribe, so the request runs on an io thread and the observer's
 * callbacks may touch views.
 */
package observer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's one scheduling rule for requests and database work: the work runs on the io scheduler
 * and its results arrive on the main thread.
 */
public final class RxTransformers {
    public static final ObservableTransformer ioToMain =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    private RxTransformers() {
    }
}
