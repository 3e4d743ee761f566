package app.data.db;

import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.List;

import app.session.SessionManager;

public class SceneIconRepository {

    /**
     * The current session is read when this method is called, not when the chain later runs, so a
     * session set afterwards is not seen.
     */
    public static x5.Observable<List<SceneIconConfig>> loadSceneIcons() {
        return x5.Observable.j(SessionManager.currentSession)
                .b(h5.b_2.a)
                .f(DbTaskDispatcher.LOAD_SCENE_ICONS, false, Integer.MAX_VALUE)
                .d(e6.Functions.d, DbTaskDispatcher.SCENE_ICONS_ERROR, e6.Functions.c, e6.Functions.c);
    }

    /**
     * Same chain as loadSceneIcons, but with the user id as seed and a new UserByIdQuery built per
     * call.
     */
    public static x5.Observable<UserInfo> loadUserInfo(long userId) {
        return x5.Observable.j(userId)
                .b(h5.b_2.a)
                .f(new UserByIdQuery(userId), false, Integer.MAX_VALUE)
                .d(e6.Functions.d, DbTaskDispatcher.USER_INFO_ERROR, e6.Functions.c, e6.Functions.c);
    }
}
