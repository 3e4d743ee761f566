package app.db;

import androidx.appcompat.widget.m_2;

import a7.c_2;
import b7.a_2;

import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * Holds one DAO per entity and registers each under its entity class.
 */
public class DaoSession extends m_2{
    public final SceneIconConfigDao sceneIconConfigDao;
    public final StartImgConfigDao startImgConfigDao;
    public final UserInfoDao userInfoDao;
    /**
     * daoConfigMap needs an entry for each of the three DAO classes.
     */
    public DaoSession(Database db, c_2 type, Map<Class<? extends z6.a_2<?, ?>>,a_2> daoConfigMap){
        super(db);
        // Each DAO works on its own copy of the shared config
        a_2 sceneIconConfigDaoConfig = new a_2(daoConfigMap.get(SceneIconConfigDao.class));
        sceneIconConfigDaoConfig.a(type);
        a_2 startImgConfigDaoConfig = new a_2(daoConfigMap.get(StartImgConfigDao.class));
        startImgConfigDaoConfig.a(type);
        a_2 userInfoDaoConfig = new a_2(daoConfigMap.get(UserInfoDao.class));
        userInfoDaoConfig.a(type);
        // DAOs are built only after every config copy has type applied; each receives this
        // session.
        this.sceneIconConfigDao = new SceneIconConfigDao(sceneIconConfigDaoConfig, this);
        this.startImgConfigDao = new StartImgConfigDao(startImgConfigDaoConfig, this);
        this.userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        ((Map)b).put(SceneIconConfig.class,this.sceneIconConfigDao);
        ((Map)b).put(StartImgConfig.class,this.startImgConfigDao);
        ((Map)b).put(UserInfo.class,this.userInfoDao);
    }
}
