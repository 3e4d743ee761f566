/*
 * Subclasses override only onNext. A failure is written to app.ui.Logger and ends the stream
 * without reaching any screen.
 */
package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * The app's plain observer: an Observer that is also a Disposable, so a subscription can be kept
 * by a presenter and stopped (dispose) from inside or outside. Errors are logged and completion
 * does nothing unless a subclass says otherwise.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        app.ui.Logger.logError("%s", e);
    }

    @Override
    public void onComplete() {
    }
}
