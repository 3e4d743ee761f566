/*
 * Polls on each tick by reloading the presenter's devices, unless a device response arrived less
 * than 3 seconds ago. Errors and completion are ignored.
 */
package home;

import observers.BaseObserver;


public class RefreshSubscriber extends BaseObserver<Long> {

    public final HomePresenter presenter;

    @Override
    public void onNext(Long t) {
        long now = System.currentTimeMillis();
        // skip the poll when devices were refreshed less than 3 seconds ago
        if (now - presenter.lastRefreshTime >= 3000L) {
            presenter.loadDevices();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    public RefreshSubscriber(HomePresenter p) {
        super();
        this.presenter = p;
    }
}
