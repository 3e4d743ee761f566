/*
 * Logs the outcome of clearing user data under a DB tag, with the Long it receives on success;
 * completion is ignored.
 */
package app.data.db;

import observers.BaseObserver;

import app.ui.Logger;

public class ClearUserObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        Logger.log("%s -> clearUser error : %s", "DB", t.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        Logger.log("%s -> clearUser success : %s", "DB", (Long) obj);
    }

    @Override
    public void onComplete() {}
}
