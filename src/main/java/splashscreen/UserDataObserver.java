/*
 * Subscribes to the splash screen's user stream and only logs the id of each user it receives. It
 * never touches the view or the presenter's state.
 */
package splashscreen;

import com.oblatix.app.entity.vo.UserInfo;

import app.ui.Logger;
import io.reactivex.observers.DisposableObserver;

/**
 * Receives the cached user, then the one from the server (already cached and applied).
 */
public class UserDataObserver extends DisposableObserver<UserInfo> {
    public final SplashPresenter presenter;

    public UserDataObserver(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserInfo userInfo) {
        Logger.log("%s -> user %s", "SPLASH", userInfo.id);
    }

    @Override
    public void onError(Throwable e) {
        // onError ends the Rx subscription, so no later user arrives here and nothing retries.
        Logger.log("%s -> user error : %s", "SPLASH", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
