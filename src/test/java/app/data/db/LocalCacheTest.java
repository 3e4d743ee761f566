/*
 * Robolectric tests, built on AppTestBase helpers, of what the app keeps in its greenDAO database.
 * They cover the user saved at sign-in and removed at sign-out, the start image set replaced on
 * each save, scene icons fetched at splash and matched onto strategies by name, and user rows kept
 * across a schema upgrade. Writes are not assumed to be done when a call returns, so each check
 * polls with await first.
 */
package app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.SMApplication;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.splash.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.db.DbSchema;
import app.db.UpgradeOpenHelper;
import app.scene.StrategyPresenter;
import app.session.SessionManager;
import server.StubServer;

/** Job 8.3: the signed-in user, the start images and the scene icons in the local database. */
public class LocalCacheTest extends AppTestBase {
    /** The first item, read the way the app reads it (answered on the main thread). */
    static <T> T first(io.reactivex.Observable<T> source) {
        List<T> got = new java.util.ArrayList<>();
        // Errors are ignored, so a failing source never fills the list and await keeps polling.
        source.subscribe(got::add, error -> { });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    UserInfo cachedUser(long id) {
        return first(SceneIconRepository.loadUserInfo(id));
    }

    @Test
    public void theUserSavedAtLoginIsReadBackByIdAndDeletedAtLogout() {
        signIn();
        long id = SessionManager.userId;
        // The user row appears some time after signIn returns, so this waits for it before reading
        // through the repository.
        await(() -> SMApplication.daoSession.userInfoDao.load(id) != null);
        // The seed mobile comes from the stub server, so the cached row must hold what the server
        // sent at login.
        assertEquals(StubServer.SEED_MOBILE, cachedUser(id).mobile);

        SessionManager.clearSession();
        // clearSession also removes the row asynchronously; the test passes once load returns
        // null.
        await(() -> SMApplication.daoSession.userInfoDao.load(id) == null);
    }

    static StartImgConfig image(long id) {
        StartImgConfig config = new StartImgConfig();
        config.setId(id);
        config.setImgUrl("http://images/" + id);
        config.setImgOrder(id);
        return config;
    }

    @Test
    public void startImagesReplaceTheOldSet() throws Exception {
        DbTaskDispatcher.saveStartImgConfigs.accept(Arrays.asList(image(1), image(2)));
        await(() -> SMApplication.daoSession.startImgConfigDao.count() == 2);
        // Image 3 was never saved, yet the table drops from two rows to none. Discarding therefore
        // empties the whole set, whatever configs are passed to it.
        DbTaskDispatcher.discardStartImgConfigs.accept(Arrays.asList(image(3)));
        await(() -> SMApplication.daoSession.startImgConfigDao.count() == 0);
        DbTaskDispatcher.saveStartImgConfigs.accept(Arrays.asList(image(3)));
        await(() -> SMApplication.daoSession.startImgConfigDao.count() == 1);
        List<StartImgConfig> images = SMApplication.daoSession.startImgConfigDao.loadAll();
        // After the last save the table holds exactly one row, identified by its URL.
        assertEquals("http://images/3", images.get(0).getImgUrl());
    }

    @Test
    public void sceneIconsFetchedAtStartAreMatchedToScenesByName() {
        // Launching the splash screen starts the icon fetch; the stub server supplies four icon
        // configs.
        launch(SplashActivity.class);
        await(() -> SMApplication.daoSession.sceneIconConfigDao.count() == 4);

        signIn();
        MainActivity main = launch(MainActivity.class);
        // Tapping the scene tab brings up the scene fragment, whose presenter loads the strategies
        // awaited below.
        main.llScene.performClick();
        StrategyPresenter scenes = (StrategyPresenter) main.sceneFragment.presenter;
        await(() -> scenes.strategies != null);
        Strategy goHome = scenes.strategies.stream().filter(s -> s.name.equals("回家")).findFirst().get();
        // A strategy whose name matches an icon config gets that config's image URL under the stub
        // server's base URL. The second strategy has no matching config, so its iconImg stays
        // null.
        assertEquals(server.baseUrl() + "files/scene-home.png", goHome.iconImg);
        Strategy getUp = scenes.strategies.stream().filter(s -> s.name.equals("起床")).findFirst().get();
        assertNull(getUp.iconImg);
    }

    @Test
    public void anUpgradeKeepsTheUserRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds a version 1 database by hand with the full schema and one USER_INFO row, without
        // any migration code.
        SQLiteOpenHelper version1 = new SQLiteOpenHelper(context, "upgrade.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
                DbSchema.createAllTables(new StandardDatabase(db), false);
                db.execSQL("INSERT INTO USER_INFO (_id, MOBILE, SEX) VALUES (7, '13800000000', 0)");
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the writable database runs onCreate. The helper is then closed so that
        // UpgradeOpenHelper opens the same file fresh.
        version1.getWritableDatabase().close();
        version1.close();

        UpgradeOpenHelper upgraded = new UpgradeOpenHelper(context, "upgrade.db");
        // Opening through UpgradeOpenHelper runs whatever upgrade it defines from version 1. The
        // row must come out with the same id and mobile, and with no extra rows.
        try (Cursor rows = ((StandardDatabase) upgraded.getWritableDb()).getSQLiteDatabase().rawQuery("SELECT _id, MOBILE FROM USER_INFO", null)) {
            rows.moveToFirst();
            assertEquals(1, rows.getCount());
            assertEquals(7, rows.getLong(0));
            assertEquals("13800000000", rows.getString(1));
        }
    }
}
