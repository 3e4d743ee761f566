/*
 * Receives lists of start image configs from an Rx stream and hands each list to the splash view
 * as it arrives. A cached list and then a server list therefore replace each other on screen in
 * turn.
 */
package splashscreen;

import com.oblatix.app.entity.vo.StartImgConfig;

import java.util.List;

import app.ui.Logger;
import io.reactivex.observers.DisposableObserver;

/**
 * Shows the cached start images, then the server's.
 */
public class StartConfigObserver extends DisposableObserver<List<StartImgConfig>> {
    public final SplashPresenter presenter;

    public StartConfigObserver(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<StartImgConfig> configs) {
        presenter.view.showStartImages(configs);
    }

    @Override
    public void onError(Throwable e) {
        // A failure is only logged and ends the subscription; the view is not told, so it keeps
        // whatever it last showed.
        Logger.log("%s -> start images error : %s", "SPLASH", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
