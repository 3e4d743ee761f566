package app.data.db;

import observers.BaseObserver;

import java.util.List;

import app.ui.Logger2;

/**
 * Logs the result of a scene icon insert. The item must be a List, and only its size is logged.
 */
public class InsertSceneIconObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        Logger2.log("%s -> insertSceneIconConfig error : %s", "DB", t.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        Logger2.log("%s -> insertSceneIconConfig success : %s", "DB", ((List) obj).size());
    }

    @Override
    public void onComplete() {}
}
