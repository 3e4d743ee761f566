/*
 * Logs the result of inserting scene icon rows under a DB tag, reporting the size of the inserted
 * list on success; completion is ignored.
 */
package app.data.db;

import observers.BaseObserver;

import java.util.List;

import app.ui.Logger;

public class InsertSceneIconObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        Logger.log("%s -> insertSceneIconConfig error : %s", "DB", t.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        Logger.log("%s -> insertSceneIconConfig success : %s", "DB", ((List) obj).size());
    }

    @Override
    public void onComplete() {}
}
