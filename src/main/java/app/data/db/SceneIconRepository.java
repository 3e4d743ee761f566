/*
 * Builds Rx pipelines that read scene icon configs for the session user and a user record by id.
 * Each one wraps the id in Observable.just, applies the ioToMain transformer, passes the id to a
 * query function through flatMap and attaches an error hook from DbTaskDispatcher.
 */
package app.data.db;

import observer.RxTransformers;

import io.reactivex.Observable;

import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.List;

import app.session.SessionManager;

public class SceneIconRepository {

    /**
     * SessionManager.userId is read when this method is called, not when the result is subscribed.
     */
    public static Observable<List<SceneIconConfig>> loadSceneIcons() {
        return Observable.just(SessionManager.userId)
                .compose(RxTransformers.ioToMain)
                .flatMap(DbTaskDispatcher.loadSceneIcons)
                .doOnError(DbTaskDispatcher.querySceneIconError);
    }

    public static Observable<UserInfo> loadUserInfo(long userId) {
        return Observable.just(userId)
                .compose(RxTransformers.ioToMain)
                .flatMap(new UserByIdQuery(userId))
                .doOnError(DbTaskDispatcher.queryUserError);
    }
}
