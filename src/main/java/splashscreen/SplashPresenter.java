package splashscreen;

import androidx.viewpager2.widget.d_2;

import io.reactivex.disposables.Disposable;

public class SplashPresenter extends d_2<SplashView> {
    /** The running skip countdown, if any. */
    public Disposable countDownDisposable;

    public SplashPresenter(SplashView view) {
        super(view);
    }
}
