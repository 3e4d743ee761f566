package app.data.db;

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
import app.ui.Logger2;
import common.AppHelper;
import dao.AbstractDao;
import dao.DataAccessException;
import events.ResultEvent;
import functions.Action;
import functions.BiMapper;
import functions.Consumer2;
import functions.Mapper;
import home.IconAssigner;
import identity.IdentityCache;
import operators.ListObservable;
import query.QueryBuilder;
import reactive.Observable;
import scheduling.Schedulers;
import statements.SqlHelper;
import statements.TableStatementCache;
import support.Functions;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * One class serves many small callbacks. The kind given to the constructor picks the branch in
 * each callback method, so a constant behaves as named only in the interface whose switch handles
 * its kind.
 */
public final class DbTaskDispatcher implements Consumer2, Mapper, Action, BiMapper, DialogUtils.OnSelectListener {
    public static final DbTaskDispatcher insertSceneIcons = new DbTaskDispatcher(9);
    public static final DbTaskDispatcher querySceneIconError = new DbTaskDispatcher(2);
    public static final DbTaskDispatcher queryUserError = new DbTaskDispatcher(3);
    public static final DbTaskDispatcher showCastMode = new DbTaskDispatcher(13);
    public static final DbTaskDispatcher loadSceneDetail = new DbTaskDispatcher(14);
    public static final DbTaskDispatcher assignIcons = new DbTaskDispatcher(15);
    public static final DbTaskDispatcher loadUserInfo = new DbTaskDispatcher(16);
    public static final DbTaskDispatcher pollScene = new DbTaskDispatcher(17);
    public static final DbTaskDispatcher updateUserInfo = new DbTaskDispatcher(18);
    public static final DbTaskDispatcher extractList = new DbTaskDispatcher(19);
    public static final DbTaskDispatcher assignIconsSecondary = new DbTaskDispatcher(20);
    public static final DbTaskDispatcher sceneAddSelect = new DbTaskDispatcher(21);
    public static final DbTaskDispatcher loadSceneIconList = new DbTaskDispatcher(22);
    public static final DbTaskDispatcher extractDataList = new DbTaskDispatcher(23);
    public static final DbTaskDispatcher loadDeviceDetail = new DbTaskDispatcher(24);
    public static final DbTaskDispatcher saveStartImgConfigs = new DbTaskDispatcher(25);
    public static final DbTaskDispatcher extractResultList = new DbTaskDispatcher(26);
    public static final DbTaskDispatcher clearSceneIconList = new DbTaskDispatcher(28);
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
    public static final DbTaskDispatcher loadDeviceList = new DbTaskDispatcher(27);

    // Selects which of the callback behaviours below this instance performs
    public final int kind;

    /**
     * Any kind that a switch does not list falls to that switch's default branch.
     */
    public DbTaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(Object dialog, int which) {
        // Kind 21 reads the add-scene mode and every other kind takes the scene-detail branch. The
        // selection is always reported as handled.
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
        int mode = AddDeviceActivity.MODE;
    }

    @Override
    public void accept(Object thing) {
        int kind = this.kind;
        int i = 0;
        // accept serves the consumer kinds. Kind 22, and any kind not listed, falls to the default
        // branch and expects a scene icon list.
        switch (kind) {
            case 0:
                {
                    // Deletes one user row by its primary key.
                    Long key = (Long) thing;
                    AbstractDao dao = SMApplication.daoSession.userInfoDao;
                    // The cached delete statement binds a single key, so a table with a composite
                    // key is rejected before any SQL is built.
                    if (dao.config.pkColumns.length != 1) {
                        throw new DataAccessException(dao + " (" + dao.config.tableName + ") does not have a single-column primary key");
                    }
                    TableStatementCache statements = dao.statements;
                    // The statement is built once per table and reused by later calls.
                    if (statements.deleteStatement == null) {
                        String tableName = statements.tableName;
                        String[] pkColumns = statements.pkColumns;
                        int flags = SqlHelper.flags;
                        // Table and column names are double quoted. For a table T with key column
                        // _id this builds: DELETE FROM "T" WHERE "T"."_id"=?
                        String quotedTable = "\"" + tableName + "\"";
                        StringBuilder builder = new StringBuilder("DELETE FROM ");
                        builder.append(quotedTable);
                        if (pkColumns != null && pkColumns.length > 0) {
                            builder.append(" WHERE ");
                            for (; i < pkColumns.length; i++) {
                                String column = pkColumns[i];
                                builder.append(quotedTable);
                                builder.append(".\"");
                                builder.append(column);
                                builder.append('"');
                                builder.append("=?");
                                if (i < pkColumns.length - 1) {
                                    builder.append(',');
                                }
                            }
                        }
                        String sql = builder.toString();
                        org.greenrobot.greendao.database.c_2 statement = ((org.greenrobot.greendao.database.d_2) statements.db).f(sql);
                        // Another thread may have cached its statement first; keep that one
                        synchronized (statements) {
                            if (statements.deleteStatement == null) {
                                statements.deleteStatement = statement;
                            }
                        }
                        if (statements.deleteStatement != statement) {
                            ((org.greenrobot.greendao.database.d_2) statement).e();
                        }
                    }
                    org.greenrobot.greendao.database.c_2 deleteStatement = statements.deleteStatement;
                    // The cached statement is shared between threads, so both paths run the delete
                    // while holding its lock.
                    if (((org.greenrobot.greendao.database.d_2) dao.db).k()) {
                        synchronized (deleteStatement) {
                            dao.deleteByKeyLocked(key, deleteStatement);
                        }
                    } else {
                        ((org.greenrobot.greendao.database.d_2) dao.db).a();
                        // g() sits in the finally block, so it runs even when the delete throws.
                        // m() is reached only if the delete succeeds.
                        try {
                            synchronized (deleteStatement) {
                                dao.deleteByKeyLocked(key, deleteStatement);
                            }
                            ((org.greenrobot.greendao.database.d_2) dao.db).m();
                        } finally {
                            ((org.greenrobot.greendao.database.d_2) dao.db).g();
                        }
                    }
                    // The key is removed from the identity scope after the row is deleted, keeping
                    // the scope in step with the table.
                    IdentityCache identityScope = dao.identityScope;
                    if (identityScope != null) {
                        identityScope.remove(key);
                    }
                    return;
                }
            // Error kinds 2, 3 and 8 only log. The argument must be a Throwable.
            case 2:
                Logger2.log("%s -> querySceneIconConfig error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            case 3:
                Logger2.log("%s -> queryUser error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            // Clears every row whatever value arrives, but a value that is not a Long still fails
            // the cast.
            case 5:
                {
                    Long key = (Long) thing;
                    SMApplication.daoSession.startImgConfigDao.deleteAll();
                    return;
                }
            case 6:
                {
                    Long key = (Long) thing;
                    SMApplication.daoSession.sceneIconConfigDao.deleteAll();
                    return;
                }
            case 8:
                Logger2.log("%s -> queryStartImgConfig error : %s", "DB", ((Throwable) thing).getMessage());
                return;
            case 9:
                {
                    List list = (List) thing;
                    SMApplication.daoSession.sceneIconConfigDao.insertAll(list);
                    return;
                }
            case 10:
                {
                    List list = (List) thing;
                    SMApplication.daoSession.startImgConfigDao.insertAll(list);
                    return;
                }
            case 11:
                {
                    Throwable error = (Throwable) thing;
                    int mode = AddDeviceActivity.MODE;
                    return;
                }
            case 13:
                {
                    Integer integer = (Integer) thing;
                    int mode = AddDeviceActivity.MODE;
                    // Only that single id selects the first label. Every other id gets the second
                    // one.
                    AppHelper.showToast(integer.intValue() == 2131231207 ? "\u5e7f\u64ad" : "\u7ec4\u64ad");
                    return;
                }
            case 16:
                {
                    ResultEvent event = (ResultEvent) thing;
                    int mode = ProfileFragment.MODE;
                    return;
                }
            case 18:
                AppHelper.saveUserInfo((UserInfo) thing);
                return;
            // Clears the start image table on the background scheduler through kind 5. The seed
            // value becomes kind 5's argument, so it must be a Long or the cast there fails.
            case 24:
                {
                    List list = (List) thing;
                    Observable observable = Observable.of(AppHelper.seedValue).runOn(Schedulers.background);
                    DbTaskDispatcher clear = DbTaskDispatcher.clearStartImgConfigs;
                    Consumer2<Object> onError = Functions.DEFAULT_CONSUMER;
                    Action action = Functions.DEFAULT_ACTION;
                    observable.tap(clear, onError, action, action).subscribe(new ClearStartImgObserver());
                    return;
                }
            // A null list fails here with "item is null" before anything is scheduled. The list is
            // then inserted in the background through kind 10.
            case 25:
                {
                    List list = (List) thing;
                    Objects.requireNonNull(list, "item is null");
                    Observable observable = new ListObservable<>(list).runOn(Schedulers.background);
                    DbTaskDispatcher insert = DbTaskDispatcher.insertStartImgConfigs;
                    Consumer2<Object> onError = Functions.DEFAULT_CONSUMER;
                    Action action = Functions.DEFAULT_ACTION;
                    observable.tap(insert, onError, action, action).subscribe(new InsertStartImgObserver());
                    return;
                }
            // Same pattern as kind 24 for the scene icon table, through kind 6. Here too the seed
            // value must be a Long.
            case 27:
                {
                    List list = (List) thing;
                    Observable observable = Observable.of(AppHelper.seedValue).runOn(Schedulers.background);
                    DbTaskDispatcher clear = DbTaskDispatcher.clearSceneIconConfigs;
                    Consumer2<Object> onError = Functions.DEFAULT_CONSUMER;
                    Action action = Functions.DEFAULT_ACTION;
                    observable.tap(clear, onError, action, action).subscribe(new ClearSceneIconObserver());
                    return;
                }
            // Inserts the scene icon list in the background through kind 9. A null list fails
            // before anything is scheduled.
            default:
                {
                    List list = (List) thing;
                    Objects.requireNonNull(list, "item is null");
                    Observable observable = new ListObservable<>(list).runOn(Schedulers.background);
                    DbTaskDispatcher insert = DbTaskDispatcher.insertSceneIcons;
                    Consumer2<Object> onError = Functions.DEFAULT_CONSUMER;
                    Action action = Functions.DEFAULT_ACTION;
                    observable.tap(insert, onError, action, action).subscribe(new InsertSceneIconObserver());
                    return;
                }
        }
    }

    @Override
    public Object apply(Object origin) {
        // apply serves the mapper kinds. Any kind not listed unwraps the response data as a
        // UserInfo.
        switch (this.kind) {
            case 1:
                {
                    Long key = (Long) origin;
                    SceneIconConfigDao dao = SMApplication.daoSession.sceneIconConfigDao;
                    // The query has no conditions, so every row of the table is loaded.
                    List list = new QueryBuilder<>(dao).list();
                    return new ListObservable<>(list);
                }
            case 4:
                {
                    UserInfo info = (UserInfo) origin;
                    AbstractDao dao = SMApplication.daoSession.userInfoDao;
                    // The row id is emitted as a Long because InsertUserInfoObserver casts onNext
                    // to Long.
                    org.greenrobot.greendao.database.c_2 statement = dao.statements.insertStatement();
                    long rowId;
                    if (((org.greenrobot.greendao.database.d_2) dao.db).k()) {
                        rowId = dao.insertLocked(info, statement);
                    } else {
                        ((org.greenrobot.greendao.database.d_2) dao.db).a();
                        try {
                            rowId = dao.insertLocked(info, statement);
                            ((org.greenrobot.greendao.database.d_2) dao.db).m();
                        } finally {
                            ((org.greenrobot.greendao.database.d_2) dao.db).g();
                        }
                    }
                    // The entity is linked to its new row id before the id is emitted.
                    dao.attachAfterInsert(info, rowId, true);
                    return Observable.of(rowId);
                }
            case 7:
                {
                    Long key = (Long) origin;
                    StartImgConfigDao dao = SMApplication.daoSession.startImgConfigDao;
                    List list = new QueryBuilder<>(dao).list();
                    return new ListObservable<>(list);
                }
            // These kinds only unwrap the response payload. Null data passes through as null,
            // while data of another type fails the cast.
            case 14:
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

    public Object mergeLists(Object sceneList, Object sceneIcons) {
        // The two kinds differ only in the second argument given to IconAssigner. The assigner
        // runs on each scene as it is collected, and the result keeps the scene order.
        switch (this.kind) {
            case 15:
                {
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
