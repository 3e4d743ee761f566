package com.oblatix.app.db.greendao;

import com.oblatix.app.entity.vo.SceneIconConfig;

import app.db.DaoSession;

import org.greenrobot.greendao.database.d_2;

import z6.a_2;

/**
 * Maps SceneIconConfig to SCENE_ICON_CONFIG. Column order is fixed by the Properties ordinals:
 * bind index is ordinal + 1 and cursor index is offset + ordinal. For example, imgUrl has ordinal
 * 2, bind index 3 and cursor index offset + 2.
 */
public class SceneIconConfigDao extends a_2 {

	public static final String TABLENAME = "SCENE_ICON_CONFIG";

	@Override
	public final boolean g() {
		return true;
	}

	@Override
	public Object m(Object o, long rowId) {
		SceneIconConfig entity = (SceneIconConfig) o;
		return null;
	}

	public static class Properties {
		public final static z6.d_2 Id = new z6.d_2(0, long.class, "id", false, "ID");
		public final static z6.d_2 Name = new z6.d_2(1, String.class, "name", false, "NAME");
		public final static z6.d_2 ImgUrl = new z6.d_2(2, String.class, "imgUrl", false, "IMG_URL");
		public final static z6.d_2 Type = new z6.d_2(3, int.class, "type", false, "TYPE");
		public final static z6.d_2 CreateTime = new z6.d_2(4, String.class, "createTime", false, "CREATE_TIME");
		public final static z6.d_2 UpdateTime = new z6.d_2(5, String.class, "updateTime", false, "UPDATE_TIME");
	}

	public SceneIconConfigDao(b7.a_2 config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	public void a(android.database.sqlite.SQLiteStatement stmt,
			Object o) {
		SceneIconConfig entity = (SceneIconConfig) o;
		// After clearing, a null string is simply not bound, so that parameter stays NULL. id and
		// type are primitives and are always bound.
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
    public void b(org.greenrobot.greendao.database.c_2 stmt,
                                   Object o) {
		SceneIconConfig entity = (SceneIconConfig) o;
		d_2 statement = (d_2) stmt;
		// Same columns and order as a, for the other statement type, so keep both in step.
		statement.d();
		statement.b(1, entity.getId());

		String name = entity.getName();
		if (name != null) {
			statement.c(2, name);
		}

		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			statement.c(3, imgUrl);
		}
        statement.b(4, entity.getType());

		String createTime = entity.getCreateTime();
		if (createTime != null) {
			statement.c(5, createTime);
		}

		String updateTime = entity.getUpdateTime();
		if (updateTime != null) {
			statement.c(6, updateTime);
		}
    }

	@Override
	public Object l(android.database.Cursor cursor, int offset) {
		return null;
	}

	@Override
	public Object k(android.database.Cursor cursor, int offset) {
		// NULL string columns come back as null. id and type are read without a null check.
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

}
