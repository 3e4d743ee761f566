/*
 * Eight shared instances of one class form the splash screen's user and start-image steps, with
 * the kind choosing the branch in apply and in accept. In apply, kind 0 looks the user up in the
 * local cache by id, and every other kind unwraps BaseResult.data. In accept, kind 1 hands the
 * error to the database dispatcher, kind 3 writes the user to the cache, kind 4 makes it the
 * session user, kind 6 clears the cached start images and kind 7 inserts the new list. Every other
 * kind does nothing in accept.
 */
package data;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.List;

import app.data.db.DbTaskDispatcher;
import app.data.db.UserByIdQuery;
import app.session.SessionManager;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The splash screen's steps for the cached and the remote user and start images; the kind picks
 * the step.
 */
public final class DataHandlers implements Function<Object, Object>, Consumer<Object> {
    public static final DataHandlers FETCH_BY_USER_ID = new DataHandlers(0);
    public static final DataHandlers ON_USER_ERROR = new DataHandlers(1);
    public static final DataHandlers MAP_USER_DATA = new DataHandlers(2);
    public static final DataHandlers CACHE_USER_DATA = new DataHandlers(3);
    public static final DataHandlers APPLY_USER_DATA = new DataHandlers(4);
    public static final DataHandlers MAP_START_CONFIG = new DataHandlers(5);
    public static final DataHandlers CACHE_START_CONFIG = new DataHandlers(6);
    public static final DataHandlers APPLY_START_CONFIG = new DataHandlers(7);

    /**
     * Fixed at construction; the switch statements below read it on every call.
     */
    public final int kind;

    public DataHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) throws Exception {
        switch (kind) {
            // The item must be a Long id; the same id goes to the query's constructor and to its
            // apply.
            case 0:
                // the cached user with this id
                return new UserByIdQuery((Long) item).apply(item);
            // Any kind but 0 lands here, so the item must be a BaseResult or the cast throws.
            default:
                // MAP_USER_DATA and MAP_START_CONFIG unwrap the response
                return ((BaseResult) item).data;
        }
    }

    @Override
    public void accept(Object item) throws Exception {
        switch (kind) {
            case 1:
                DbTaskDispatcher.queryUserError.accept(item);
                return;
            case 3:
                // refreshes the cached copy of the user
                com.oblatix.app.SMApplication.daoSession.userInfoDao.insertOrReplace((UserInfo) item);
                return;
            case 4:
                SessionManager.saveUserInfo((UserInfo) item);
                return;
            // The item is ignored; the clear is scoped to the session's current userId.
            case 6:
                // the server's start images replace the cached set
                DbTaskDispatcher.clearStartImgConfigs.accept(SessionManager.userId);
                return;
            case 7:
                // The item must be a List and is passed on as it is.
                DbTaskDispatcher.insertStartImgConfigs.accept((List) item);
                return;
            // Kinds 0, 2 and 5 have no consumer step and return quietly.
            default:
        }
    }
}
