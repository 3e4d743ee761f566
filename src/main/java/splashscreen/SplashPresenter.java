/*
 * Presenter for the splash screen that keeps the Disposable of the running skip countdown. The
 * field stays null until a countdown is stored in it.
 */
package splashscreen;

import mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenter<SplashView> {
    /** The running skip countdown, if any. */
    public Disposable countDownDisposable;

    public SplashPresenter(SplashView view) {
        super(view);
    }
}
