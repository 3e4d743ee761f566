/*
 * Logs the result of a scene icon config clear through Logger under the DB tag. On error it logs
 * the message, on each emitted value it logs that value cast to Long, and completion does nothing.
 */
package app.data.db;

import io.reactivex.observers.DisposableObserver;

import app.ui.Logger;

public class ClearSceneIconObserver extends DisposableObserver {
    @Override
    public void onError(Throwable e) {
        Logger.log("%s -> clearSceneIconConfig error : %s", "DB", e.getMessage());
    }

    @Override
    public void onNext(Object deleted) {
        Logger.log("%s -> clearSceneIconConfig success : %s", "DB", (Long) deleted);
    }

    @Override
    public void onComplete() {}
}
