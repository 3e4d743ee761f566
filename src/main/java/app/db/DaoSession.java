/*
 * Builds a greenDAO session holding one DAO for each of three entity types. Each DAO gets a copied
 * config whose identity scope is set from the type passed in. Each DAO is then registered under
 * its entity class, so the session's generic entity calls can find the right DAO.
 */
package app.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDaoSession;

import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession{
    public final SceneIconConfigDao sceneIconConfigDao;
    public final StartImgConfigDao startImgConfigDao;
    public final UserInfoDao userInfoDao;
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,DaoConfig> daoConfigMap){
        super(db);
        // Each DAO works on its own copy of the shared config
        DaoConfig sceneIconConfigDaoConfig = new DaoConfig(daoConfigMap.get(SceneIconConfigDao.class));
        // The scope is set on the copy before the DAO below is built from it, so the DAO caches
        // entities under this session's chosen scope.
        sceneIconConfigDaoConfig.initIdentityScope(type);
        DaoConfig startImgConfigDaoConfig = new DaoConfig(daoConfigMap.get(StartImgConfigDao.class));
        startImgConfigDaoConfig.initIdentityScope(type);
        DaoConfig userInfoDaoConfig = new DaoConfig(daoConfigMap.get(UserInfoDao.class));
        userInfoDaoConfig.initIdentityScope(type);
        this.sceneIconConfigDao = new SceneIconConfigDao(sceneIconConfigDaoConfig, this);
        this.startImgConfigDao = new StartImgConfigDao(startImgConfigDaoConfig, this);
        this.userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        // Registration maps the entity class to its DAO in the base session. Without it, generic
        // calls such as insert or load by entity class would not reach these DAOs.
        registerDao(SceneIconConfig.class,this.sceneIconConfigDao);
        registerDao(StartImgConfig.class,this.startImgConfigDao);
        registerDao(UserInfo.class,this.userInfoDao);
    }
}
