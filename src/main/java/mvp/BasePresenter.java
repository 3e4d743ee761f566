package androidx.viewpager2.widget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mvp.BaseView;

/**
 * The base presenter: holds its view and the subscriptions it starts, which are released when the
 * screen is destroyed. Callers read the view as b or view and keep a subscription with a(..),
 * addDisposable(..) or register(..).
 */
public class d_2<V extends BaseView> {
    public final V b;
    public final V view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public d_2(V view) {
        this.b = view;
        this.view = view;
    }

    public void a(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        a(disposable);
    }

    public void register(Disposable disposable) {
        a(disposable);
    }

    public void b() {
        disposables.clear();
    }
}
