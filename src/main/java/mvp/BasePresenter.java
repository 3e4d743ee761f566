/*
 * Every presenter keeps its screen in view and registers each subscription with addDisposable, so
 * a single clearDisposables call stops all of them.
 */
package mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base presenter: holds its view and the subscriptions it starts, which are released when the
 * screen is destroyed.
 */
public class BasePresenter<V extends BaseView> {
    public final V view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        // clear disposes the held subscriptions but, unlike dispose, leaves the container usable,
        // so the presenter can start new requests afterwards.
        disposables.clear();
    }
}
