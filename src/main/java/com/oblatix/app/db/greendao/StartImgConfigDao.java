package com.oblatix.app.db.greendao;

import com.oblatix.app.entity.vo.StartImgConfig;

import app.db.DaoSession;

import org.greenrobot.greendao.database.d_2;

import z6.a_2;

/**
 * Maps StartImgConfig to START_IMG_CONFIG. Bind index is ordinal + 1 and cursor index is offset +
 * ordinal. For example, imgOrder has ordinal 2, bind index 3 and cursor index offset + 2.
 */
public class StartImgConfigDao extends a_2 {

    public static final String TABLENAME = "START_IMG_CONFIG";

    @Override
    public final boolean g() {
        return true;
    }

    /**
     * Properties of entity StartImgConfig.
     */
    public static class Properties {
        /**
         * These ordinals fix the column order used by a, b and k, so change all of them together.
         */
        public final static z6.d_2 Id = new z6.d_2(0, long.class, "id", false, "ID");
        public final static z6.d_2 ImgUrl = new z6.d_2(1, String.class, "imgUrl", false, "IMG_URL");
        public final static z6.d_2 ImgOrder = new z6.d_2(2, long.class, "imgOrder", false, "IMG_ORDER");
        public final static z6.d_2 CreateTime = new z6.d_2(3, String.class, "createTime", false, "CREATE_TIME");
        public final static z6.d_2 UpdateTime = new z6.d_2(4, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public StartImgConfigDao(b7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void a(android.database.sqlite.SQLiteStatement stmt, Object o) {
        StartImgConfig entity = (StartImgConfig) o;
        // After clearing, a null string is not bound and stays NULL. id and imgOrder are
        // primitives and are always bound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        stmt.bindLong(3, entity.getImgOrder());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public void b(org.greenrobot.greendao.database.c_2 stmt, Object o) {
        StartImgConfig entity = (StartImgConfig) o;
        d_2 statement = (d_2) stmt;
        // Mirrors a on the other statement type with the same indexes, so keep both in step.
        statement.d();
        statement.b(1, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            statement.c(2, imgUrl);
        }
        statement.b(3, entity.getImgOrder());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.c(4, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            statement.c(5, updateTime);
        }
    }

    @Override
    public Object l(android.database.Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object k(android.database.Cursor cursor, int offset) {
        // NULL string columns come back as null. id and imgOrder are read without a null check.
        StartImgConfig entity = new StartImgConfig( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
                cursor.getLong(offset + 2), // imgOrder
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public Object m(Object o, long rowId) {
        StartImgConfig entity = (StartImgConfig) o;
        return null;
    }
}
