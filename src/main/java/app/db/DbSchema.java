/*
 * Defines a greenDAO master for schema version 2 that registers the three DAO classes, opens
 * sessions over their shared configs and holds the CREATE TABLE statements. The nested abstract
 * open helper builds every table when a database file is first created. Upgrade handling is left
 * to subclasses.
 */
package app.db;

import android.content.Context;

import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DbSchema extends AbstractDaoMaster{
    public static final int SCHEMA_VERSION = 2;

    /**
     * Each registerDaoClass call puts a DaoConfig for that class into daoConfigMap. Every session
     * below copies from that map, so a DAO left out here cannot be used in a session.
     */
    public DbSchema(Database db){
        super(db,SCHEMA_VERSION);
        registerDaoClass((Class) SceneIconConfigDao.class);
        registerDaoClass((Class) StartImgConfigDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    /**
     * The default session uses a session-wide identity scope, so loading the same row twice in one
     * session returns the same entity object.
     */
    @Override
    public DaoSession newSession(){
        return new DaoSession(db,IdentityScopeType.Session,daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type){
        return new DaoSession(db,type,daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The literal version passed on matches SCHEMA_VERSION. If one changes without the other,
         * the helper and the master would report different versions.
         */
        public OpenHelper(Context context,String name){
            // schema version 2
            super(context,name,2);
        }
        @Override
        public void onCreate(Database db){
            createAllTables(db,false);
        }
    }
    /**
     * With ifNotExists true, each statement gains IF NOT EXISTS and leaves existing tables alone.
     * With false, as onCreate and the upgrade path pass, an existing table makes execSQL throw.
     */
    public static void createAllTables(Database db,boolean ifNotExists){
        // SCENE_ICON_CONFIG and START_IMG_CONFIG declare ID as a plain NOT NULL integer rather
        // than a primary key. Only USER_INFO gets a primary key column, "_id".
        String createSceneIconConfig = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS ":"")+"\"SCENE_ICON_CONFIG\" (" +
                "\"ID\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"IMG_URL\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT" +
                ");";
        db.execSQL(createSceneIconConfig);
        String createStartImgConfig = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS ":"")+"\"START_IMG_CONFIG\" (" +
                "\"ID\" INTEGER NOT NULL ," +
                "\"IMG_URL\" TEXT," +
                "\"IMG_ORDER\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT" +
                ");";
        db.execSQL(createStartImgConfig);
        String createUserInfo = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS ":"")+"\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"ACCOUNT\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"SALT\" TEXT," +
                "\"MD5_PASSWORD\" TEXT," +
                "\"ALIPAY\" TEXT," +
                "\"WECHAT\" TEXT," +
                "\"RELANAME\" TEXT," +
                "\"SEX\" INTEGER NOT NULL ," +
                "\"AGE\" TEXT," +
                "\"HIGH\" TEXT," +
                "\"INVITATION\" TEXT," +
                "\"IDCARE\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"RESIDENCE\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"MARITAL\" TEXT," +
                "\"NATIONA\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"CREATETIME\" TEXT," +
                "\"UPDATETIME\" TEXT," +
                "\"CREATENAME\" TEXT," +
                "\"UPDATENAME\" TEXT," +
                "\"ORGPATH\" TEXT," +
                "\"PARTY\" TEXT," +
                "\"DEFAULT_HOME\" TEXT," +
                "\"ROOTID\" TEXT," +
                "\"STUDENT_NUM\" TEXT," +
                "\"USER_TYPE\" TEXT," +
                "\"BEGIN_TIME\" TEXT," +
                "\"END_TIME\" TEXT," +
                "\"FACE_CODE\" TEXT," +
                "\"LAST_LOGIN_IP\" TEXT" +
                ");";
        db.execSQL(createUserInfo);
    }
}
