package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * The app's plain observer: an Observer that is also a Disposable, so a subscription can be kept
 * by a presenter and stopped (dispose) from inside or outside.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
}
