/*
 * Maps SceneIconConfig entities to the six columns of SCENE_ICON_CONFIG for greenDAO. Both
 * bindValues methods write an entity into a statement by one-based parameter index, and both
 * readEntity methods read a row back by zero-based cursor offset, each in Properties order. The
 * table has no key, so readKey, getKey and updateKeyAfterInsert return null and hasKey returns
 * false.
 */
package com.oblatix.app.db.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.oblatix.app.entity.vo.SceneIconConfig;

import app.db.DaoSession;



public class SceneIconConfigDao extends AbstractDao {

	public static final String TABLENAME = "SCENE_ICON_CONFIG";

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public Object updateKeyAfterInsert(Object o, long rowId) {
		// Returns null rather than copying rowId into the entity, so an inserted entity keeps the
		// id it already had.
		return null;
	}

	public static class Properties {
		/**
		 * Ordinals 0 to 5 are the cursor offsets used by readEntity; each bind index is the
		 * ordinal plus one, so name at ordinal 1 binds to parameter 2.
		 */
		public final static Property Id = new Property(0, long.class, "id", false, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
		public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
		public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
		public final static Property UpdateTime = new Property(5, String.class, "updateTime", false, "UPDATE_TIME");
	}

	public SceneIconConfigDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	public void bindValues(android.database.sqlite.SQLiteStatement stmt, Object o) {
		SceneIconConfig entity = (SceneIconConfig) o;
		// Clearing first stops values from a previously bound entity leaking into this row; a null
		// string leaves its parameter unbound, which SQLite stores as NULL.
		stmt.clearBindings();
		// id and type are primitives, so they are bound for every entity, zero included.
		stmt.bindLong(1, entity.getId());

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(3, imgUrl);
		}
        stmt.bindLong(4, entity.getType());

		String createTime = entity.getCreateTime();
		if (createTime != null) {
			stmt.bindString(5, createTime);
		}

		String updateTime = entity.getUpdateTime();
		if (updateTime != null) {
			stmt.bindString(6, updateTime);
		}
	}

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
		SceneIconConfig entity = (SceneIconConfig) o;
		// Same columns and order as the SQLiteStatement bindValues, so keep both in step.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getId());

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(3, imgUrl);
		}
        stmt.bindLong(4, entity.getType());

		String createTime = entity.getCreateTime();
		if (createTime != null) {
			stmt.bindString(5, createTime);
		}

		String updateTime = entity.getUpdateTime();
		if (updateTime != null) {
			stmt.bindString(6, updateTime);
		}
    }

	@Override
	public Object readKey(android.database.Cursor cursor, int offset) {
		// There is no key column to read, so no key is built from the cursor.
		return null;
	}

	@Override
	public Object readEntity(android.database.Cursor cursor, int offset) {
		// Columns are read relative to offset; with offset 4, for example, id comes from column 4
		// and updateTime from column 9.
		SceneIconConfig entity = new SceneIconConfig( //
				cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
				cursor.getInt(offset + 3), // type
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // updateTime
        );
		return entity;
	}

    @Override
    public void readEntity(android.database.Cursor cursor, Object o, int offset) {
        SceneIconConfig entity = (SceneIconConfig) o;
        // Overwrites every field of the given entity, setting nullable columns to null when the
        // cursor holds NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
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
        return false;
    }
}
