/*
 * Maps StartImgConfig entities to the five columns of START_IMG_CONFIG for greenDAO. bindValues
 * writes id, imgUrl, imgOrder, createTime and updateTime into a statement by one-based index, and
 * readEntity reads them back from a cursor by zero-based offset, both following Properties. No
 * column is a key: readKey, getKey and updateKeyAfterInsert return null and hasKey returns false.
 */
package com.oblatix.app.db.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.oblatix.app.entity.vo.StartImgConfig;

import app.db.DaoSession;



public class StartImgConfigDao extends AbstractDao {

    public static final String TABLENAME = "START_IMG_CONFIG";

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity StartImgConfig.
     */
    public static class Properties {
        /**
         * These ordinals fix the column order used by bindValues and readEntity, so change all of them together.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        /**
         * imgOrder is a primitive long, so bindValues binds it for every entity, unlike the
         * nullable strings.
         */
        public final static Property ImgOrder = new Property(2, long.class, "imgOrder", false, "IMG_ORDER");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public StartImgConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(android.database.sqlite.SQLiteStatement stmt, Object o) {
        StartImgConfig entity = (StartImgConfig) o;
        // Clearing first keeps values of a previous entity out of this statement; a null imgUrl,
        // createTime or updateTime leaves its parameter unbound, which SQLite treats as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        // Bind index is ordinal plus one: imgOrder has ordinal 2, so it goes to parameter 3.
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
    public void bindValues(DatabaseStatement stmt, Object o) {
        StartImgConfig entity = (StartImgConfig) o;
        // Mirrors the SQLiteStatement bindValues with the same indexes, so keep both in step.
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
    public Object readKey(android.database.Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }

    @Override
    public Object readEntity(android.database.Cursor cursor, int offset) {
        // Reads relative to offset; with offset 5, say, id comes from column 5 and updateTime from
        // column 9.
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
    public Object updateKeyAfterInsert(Object o, long rowId) {
        // Returns null and leaves the entity untouched, so rowId is not copied into id after an
        // insert.
        return null;
    }

    @Override
    public void readEntity(android.database.Cursor cursor, Object o, int offset) {
        StartImgConfig entity = (StartImgConfig) o;
        // Overwrites all five fields of the given entity; nullable columns become null when the
        // cursor holds NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgOrder(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The table has no primary key, so an entity has no key.
     */
    @Override
    public Object getKey(Object o) {
        return null;
    }

    @Override
    public boolean hasKey(Object o) {
        // Reports no key for any entity, consistent with getKey returning null.
        return false;
    }
}
