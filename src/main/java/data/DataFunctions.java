/*
 * Three shared instances of one class stand for the Me tab's steps, and the kind decides only what
 * accept does. apply ignores the kind and always unwraps BaseResult.data, while accept acts only
 * for kind 2, which stores the user in the session.
 */
package data;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.UserInfo;

import app.session.SessionManager;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The Me tab's steps: 0 takes a tap on the page itself and does nothing with it, 1 unwraps the
 * server's user, 2 keeps that user as the signed-in one.
 */
public final class DataFunctions implements Consumer<Object>, Function<Object, Object> {
    /**
     * Its accept does nothing, since only kind 2 acts.
     */
    public static final DataFunctions rootClickConsumer = new DataFunctions(0);
    public static final DataFunctions userInfoMapper = new DataFunctions(1);
    public static final DataFunctions userInfoConsumer = new DataFunctions(2);

    public final int kind;

    public DataFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        // The item must be a BaseResult or the cast throws; a null data field is returned as null.
        return ((BaseResult) result).data;
    }

    @Override
    public void accept(Object item) {
        if (kind == 2) {
            SessionManager.saveUserInfo((UserInfo) item);
        }
    }
}
