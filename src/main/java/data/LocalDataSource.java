/*
 * Loads the current user's cached start images as an Observable, running the lookup through the
 * database dispatcher and reporting failures through its error handler.
 */
package data;

import com.oblatix.app.entity.vo.StartImgConfig;

import java.util.List;

import app.data.db.DbTaskDispatcher;
import app.session.SessionManager;
import io.reactivex.Observable;
import observer.RxTransformers;

/**
 * The start images cached in the database.
 */
public final class LocalDataSource {
    private LocalDataSource() {
    }

    public static Observable<List<StartImgConfig>> load() {
        // Observable.just takes userId when load() is called, not at subscription; doOnError only
        // reports an error, which still reaches the subscriber.
        return Observable.just(SessionManager.userId)
                .compose(RxTransformers.ioToMain)
                .flatMap(DbTaskDispatcher.loadStartImgConfigs)
                .doOnError(DbTaskDispatcher.queryStartImgError);
    }
}
