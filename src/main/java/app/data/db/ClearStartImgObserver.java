/*
 * Logs the outcome of clearing the start image table under a DB tag, with the Long it receives on
 * success; completion is ignored.
 */
package app.data.db;

import observers.BaseObserver;

import app.ui.Logger;

public class ClearStartImgObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        Logger.log("%s -> clearStartImgConfig error : %s", "DB", t.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        Logger.log("%s -> clearStartImgConfig success : %s", "DB", (Long) obj);
    }

    @Override
    public void onComplete() {}
}
