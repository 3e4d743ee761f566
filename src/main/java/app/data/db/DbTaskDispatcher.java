/*
 * Bundles many small RxJava and dialog callbacks into one class. Each shared instance carries a
 * fixed kind number, and whichever interface method the caller invokes switches on that number to
 * pick its action. accept does database writes, error logging, session updates and a toast. For
 * kinds 24, 25 and 27 it starts a background chain that passes another shared instance (kind 5, 10
 * or 6) to doOnNext and ends in a logging observer. The one-argument apply runs table queries or
 * unwraps BaseResult payloads, and the two-argument apply merges scene lists with icon lists. run
 * reads a MODE field, and onItemSelected returns true.
 */
package app.data.db;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;

import com.oblatix.app.R;
import com.oblatix.app.SMApplication;
import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;

import app.ui.DialogUtils;
import app.session.SessionManager;
import app.ui.Logger;
import home.IconAssigner;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class DbTaskDispatcher implements Consumer, Function, Action, BiFunction, DialogUtils.OnSelectListener {
    /**
     * Each shared instance is fixed to one kind. A kind with no matching case in a method falls to
     * that method's default branch: kinds 22 and 28 both take accept's scene icon insert path, and
     * kind 20 takes the second icon mode of the two-argument apply.
     */
    public static final DbTaskDispatcher insertSceneIcons = new DbTaskDispatcher(9);
    public static final DbTaskDispatcher querySceneIconError = new DbTaskDispatcher(2);
    public static final DbTaskDispatcher queryUserError = new DbTaskDispatcher(3);
    public static final DbTaskDispatcher showCastMode = new DbTaskDispatcher(13);
    public static final DbTaskDispatcher extractSceneList = new DbTaskDispatcher(14);
    public static final DbTaskDispatcher assignIcons = new DbTaskDispatcher(15);
    public static final DbTaskDispatcher profileClickNoOp = new DbTaskDispatcher(16);
    public static final DbTaskDispatcher extractUserInfo = new DbTaskDispatcher(17);
    public static final DbTaskDispatcher updateUserInfo = new DbTaskDispatcher(18);
    public static final DbTaskDispatcher extractList = new DbTaskDispatcher(19);
    public static final DbTaskDispatcher assignIconsSecondary = new DbTaskDispatcher(20);
    public static final DbTaskDispatcher sceneAddSelect = new DbTaskDispatcher(21);
    public static final DbTaskDispatcher saveSceneIconList = new DbTaskDispatcher(22);
    public static final DbTaskDispatcher extractDataList = new DbTaskDispatcher(23);
    public static final DbTaskDispatcher discardStartImgConfigs = new DbTaskDispatcher(24);
    public static final DbTaskDispatcher saveStartImgConfigs = new DbTaskDispatcher(25);
    public static final DbTaskDispatcher extractResultList = new DbTaskDispatcher(26);
    public static final DbTaskDispatcher saveSceneIcons = new DbTaskDispatcher(28);
    public static final DbTaskDispatcher sceneDetailSelect = new DbTaskDispatcher(29);
    public static final DbTaskDispatcher deleteUserById = new DbTaskDispatcher(0);
    public static final DbTaskDispatcher loadSceneIcons = new DbTaskDispatcher(1);
    public static final DbTaskDispatcher insertUser = new DbTaskDispatcher(4);
    public static final DbTaskDispatcher clearStartImgConfigs = new DbTaskDispatcher(5);
    public static final DbTaskDispatcher clearSceneIconConfigs = new DbTaskDispatcher(6);
    public static final DbTaskDispatcher loadStartImgConfigs = new DbTaskDispatcher(7);
    public static final DbTaskDispatcher queryStartImgError = new DbTaskDispatcher(8);
    public static final DbTaskDispatcher insertStartImgConfigs = new DbTaskDispatcher(10);
    public static final DbTaskDispatcher ignoreAddDeviceError = new DbTaskDispatcher(11);
    public static final DbTaskDispatcher addDeviceNoOp = new DbTaskDispatcher(12);
    public static final DbTaskDispatcher discardSceneIcons = new DbTaskDispatcher(27);

    // Selects which of the callback behaviours below this instance performs
    public final int kind;

    /**
     * Any int is accepted. An unlisted kind is not rejected and takes the default branch of
     * whichever method is called; for example, accept with kind 99 treats its argument as a scene
     * icon list to insert.
     */
    public DbTaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(Object dialog, int which) {
        // Both branches return true for any dialog and index; the only difference is which MODE
        // field is read.
        switch (this.kind) {
            case 21:
                {
                    int mode = SceneAddActivity.MODE;
                    return true;
                }
            default:
                {
                    int mode = SceneDetailActivity.MODE;
                    return true;
                }
        }
    }

    @Override
    public void run() {
        // Behaves the same for every kind, because kind is not consulted.
        int mode = AddDeviceActivity.MODE;
    }

    @Override
    public void accept(Object thing) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    // Deletes the user row whose primary key is the emitted Long.
                    Long key = (Long) thing;
                    SMApplication.daoSession.userInfoDao.deleteByKey(key);
                    return;
                }
            case 2:
                Logger.log("%s -> querySceneIconConfig error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            case 3:
                Logger.log("%s -> queryUser error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            case 5:
                {
                    // The emitted Long is cast but not used; every start image row is removed
                    // whatever its value.
                    Long key = (Long) thing;
                    SMApplication.daoSession.startImgConfigDao.deleteAll();
                    return;
                }
            case 6:
                {
                    // As in kind 5, the key is ignored and the whole scene icon table is emptied.
                    Long key = (Long) thing;
                    SMApplication.daoSession.sceneIconConfigDao.deleteAll();
                    return;
                }
            case 8:
                Logger.log("%s -> queryStartImgConfig error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            case 9:
                {
                    // Inserts the whole list in one greenDAO transaction, so one batch is written
                    // together.
                    List list = (List) thing;
                    SMApplication.daoSession.sceneIconConfigDao.insertInTx(list);
                    return;
                }
            case 10:
                {
                    List list = (List) thing;
                    SMApplication.daoSession.startImgConfigDao.insertInTx(list);
                    return;
                }
            case 11:
                {
                    // The incoming error is neither logged nor rethrown; only the MODE read
                    // happens.
                    Throwable error = (Throwable) thing;
                    int mode = AddDeviceActivity.MODE;
                    return;
                }
            case 13:
                {
                    Integer integer = (Integer) thing;
                    int mode = AddDeviceActivity.MODE;
                    // The emitted value is a checked view id. The broadcast radio button selects
                    // the first toast text, and any other id selects the second.
                    SessionManager.showToast(integer.intValue() == R.id.rb_broadcast ? "\u5e7f\u64ad" : "\u7ec4\u64ad");
                    return;
                }
            case 16:
                {
                    Unit event = (Unit) thing;
                    int mode = ProfileFragment.MODE;
                    return;
                }
            case 18:
                // Stores the user info in the session; the cast fails if the emitted value is not
                // a UserInfo.
                SessionManager.saveUserInfo((UserInfo) thing);
                return;
            // The background scheduler is one thread, so a table is cleared before a list that is
            // scheduled after the clear is inserted.
            // Clears the start image table on the background scheduler through kind 5. The seed
            // value becomes kind 5's argument, so it must be a Long or the cast there fails.
            case 24:
                {
                    // The incoming list is never read and only seeds nothing. subscribe returns at
                    // once, while the clear runs later on the single thread.
                    List list = (List) thing;
                    Observable observable = Observable.just(SessionManager.userId).subscribeOn(Schedulers.single());
                    DbTaskDispatcher clear = DbTaskDispatcher.clearStartImgConfigs;
                    observable.doOnNext(clear).subscribe(new ClearStartImgObserver());
                    return;
                }
            case 25:
                {
                    List list = (List) thing;
                    // Null is rejected here on the calling thread, before anything is scheduled.
                    Objects.requireNonNull(list, "item is null");
                    Observable observable = Observable.just(list).subscribeOn(Schedulers.single());
                    DbTaskDispatcher insert = DbTaskDispatcher.insertStartImgConfigs;
                    // doOnNext writes the list through kind 10, then the observer logs the size of
                    // the list it receives.
                    observable.doOnNext(insert).subscribe(new InsertStartImgObserver());
                    return;
                }
            case 27:
                {
                    // Mirrors kind 24 for the scene icon table: the list is ignored, and kind 6
                    // clears every row on the single thread.
                    List list = (List) thing;
                    Observable observable = Observable.just(SessionManager.userId).subscribeOn(Schedulers.single());
                    DbTaskDispatcher clear = DbTaskDispatcher.clearSceneIconConfigs;
                    observable.doOnNext(clear).subscribe(new ClearSceneIconObserver());
                    return;
                }
            default:
                {
                    // Reached by kinds 22 and 28 and any unlisted kind. It mirrors kind 25 but
                    // writes through kind 9 into the scene icon table.
                    List list = (List) thing;
                    Objects.requireNonNull(list, "item is null");
                    Observable observable = Observable.just(list).subscribeOn(Schedulers.single());
                    DbTaskDispatcher insert = DbTaskDispatcher.insertSceneIcons;
                    observable.doOnNext(insert).subscribe(new InsertSceneIconObserver());
                    return;
                }
        }
    }

    @Override
    public Object apply(Object origin) {
        switch (this.kind) {
            case 1:
                {
                    // Reads every row of the table and wraps the list in a single-item Observable;
                    // the Long argument is cast but not used by the query.
                    Long key = (Long) origin;
                    SceneIconConfigDao dao = SMApplication.daoSession.sceneIconConfigDao;
                    List list = dao.queryBuilder().list();
                    return Observable.just(list);
                }
            case 4:
                {
                    UserInfo info = (UserInfo) origin;
                    // insertOrReplace overwrites an existing row with the same key instead of
                    // failing, and the returned row id is emitted once.
                    long rowId = SMApplication.daoSession.userInfoDao.insertOrReplace(info);
                    return Observable.just(rowId);
                }
            case 7:
                {
                    Long key = (Long) origin;
                    StartImgConfigDao dao = SMApplication.daoSession.startImgConfigDao;
                    List list = dao.queryBuilder().list();
                    return Observable.just(list);
                }
            case 14:
                // Kinds 14, 19, 23 and 26 unwrap the BaseResult data field as a list, while kind
                // 17 and the default unwrap it as a UserInfo. A data value of any other type
                // throws ClassCastException.
                return (List) ((BaseResult) origin).data;
            case 17:
                return (UserInfo) ((BaseResult) origin).data;
            case 19:
                return (List) ((BaseResult) origin).data;
            case 23:
                return (List) ((BaseResult) origin).data;
            case 26:
                return (List) ((BaseResult) origin).data;
            default:
                return (UserInfo) ((BaseResult) origin).data;
        }
    }

    @Override
    public Object apply(Object sceneList, Object sceneIcons) {
        switch (this.kind) {
            case 15:
                {
                    // Each scene passes through an IconAssigner built over sceneIcons before it is
                    // collected. The result is a new list holding the same scene objects in the
                    // same order. Kind 15 builds the assigner with mode 0; kind 20 and any other
                    // kind use mode 1.
                    Collection collection = (List) sceneList;
                    List list = (List) sceneIcons;
                    return (List) collection.stream().peek(new IconAssigner(list, 0)).collect(Collectors.toList());
                }
            default:
                {
                    Collection collection = (List) sceneList;
                    List list = (List) sceneIcons;
                    return (List) collection.stream().peek(new IconAssigner(list, 1)).collect(Collectors.toList());
                }
        }
    }
}
