/*
 * Logs the outcome of a user info insert under a DB tag, with the row id Long on success;
 * completion is ignored.
 */
package app.data.db;

import observers.BaseObserver;

import app.ui.Logger;

public class InsertUserInfoObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        Logger.log("%s -> insertUserInfo error : %s", "DB", t.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        Logger.log("%s -> insertUserInfo success : %s", "DB", (Long) obj);
    }

    @Override
    public void onComplete() {}
}
