/*
 * greenDAO data access object for UserInfo rows. bindValues writes an entity into an insert or
 * update statement, the two readEntity forms build or refill one from a cursor row, and readKey,
 * getKey and updateKeyAfterInsert handle the long primary key. Properties, the bind indexes and
 * the cursor offsets must agree on column order, so adding, removing or moving a column means
 * changing all three together with the table definition.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.oblatix.app.entity.vo.UserInfo;

import app.db.DaoSession;

/**
 * Maps UserInfo to USER_INFO, keyed by _id (the user id). Bind index is ordinal + 1 and cursor
 * index is offset + ordinal, in the column order DbSchema creates.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Column metadata for queries; the first Property argument is the ordinal that fixes bind
     * index and cursor offset, and the last is the column name.
     */
    public static class Properties {
        /**
         * Primary key, a primitive long; bound with bindLong at index 1 and read at offset + 0,
         * never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Ordinal 1, so bind index 2 and cursor offset + 1; this and all later String columns may
         * be NULL.
         */
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        /**
         * Ordinals 4 to 6 hold password, salt and md5Password, bound at 5 to 7.
         */
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Salt = new Property(5, String.class, "salt", false, "SALT");
        /**
         * Ordinal 6: the Java name md5Password is stored as MD5_PASSWORD.
         */
        public final static Property Md5Password = new Property(6, String.class, "md5Password", false, "MD5_PASSWORD");
        public final static Property Alipay = new Property(7, String.class, "alipay", false, "ALIPAY");
        public final static Property Wechat = new Property(8, String.class, "wechat", false, "WECHAT");
        public final static Property Relaname = new Property(9, String.class, "relaname", false, "RELANAME");
        /**
         * Sex is the only int column besides the key: always bound, never NULL, and read with
         * getInt.
         */
        public final static Property Sex = new Property(10, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(11, String.class, "age", false, "AGE");
        public final static Property High = new Property(12, String.class, "high", false, "HIGH");
        public final static Property Invitation = new Property(13, String.class, "invitation", false, "INVITATION");
        /**
         * Column names keep the field spellings as they are, so idcare becomes IDCARE.
         */
        public final static Property Idcare = new Property(14, String.class, "idcare", false, "IDCARE");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property Residence = new Property(16, String.class, "residence", false, "RESIDENCE");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Marital = new Property(18, String.class, "marital", false, "MARITAL");
        public final static Property Nationa = new Property(19, String.class, "nationa", false, "NATIONA");
        public final static Property Avatar = new Property(20, String.class, "avatar", false, "AVATAR");
        /**
         * Createtime through Updatename, ordinals 21 to 24, are stored as text, not as numbers or
         * dates.
         */
        public final static Property Createtime = new Property(21, String.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(22, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Createname = new Property(23, String.class, "createname", false, "CREATENAME");
        public final static Property Updatename = new Property(24, String.class, "updatename", false, "UPDATENAME");
        public final static Property Orgpath = new Property(25, String.class, "orgpath", false, "ORGPATH");
        public final static Property Party = new Property(26, String.class, "party", false, "PARTY");
        public final static Property DefaultHome = new Property(27, String.class, "defaultHome", false, "DEFAULT_HOME");
        public final static Property Rootid = new Property(28, String.class, "rootid", false, "ROOTID");
        public final static Property StudentNum = new Property(29, String.class, "studentNum", false, "STUDENT_NUM");
        /**
         * Ordinal 30, so bind index 31 and offset + 30.
         */
        public final static Property UserType = new Property(30, String.class, "userType", false, "USER_TYPE");
        public final static Property BeginTime = new Property(31, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(32, String.class, "endTime", false, "END_TIME");
        public final static Property FaceCode = new Property(33, String.class, "faceCode", false, "FACE_CODE");
        /**
         * Last column, ordinal 34: bind index 35 and offset + 34; a new column would take ordinal
         * 35.
         */
        public final static Property LastLoginIp = new Property(34, String.class, "lastLoginIp", false, "LAST_LOGIN_IP");
    }

    /**
     * Takes the table's config and the session this DAO belongs to, passed straight to
     * AbstractDao.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Writes all 35 columns for one entity; index = ordinal + 1 because SQLite bind indexes start
     * at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Cleared first because a statement may be reused: a null field skips its bind, and
        // without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        // The id is always bound as a value, never NULL, so the row gets the entity's id as it
        // stands.
        stmt.bindLong(1, entity.getId());
        String account = entity.getAccount();
        // Null strings are skipped, so after clearBindings the column gets NULL; an empty string
        // is bound as empty text.
        if (account != null) {
            stmt.bindString(2, account);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            // Mobile, ordinal 2, binds at 3 and reads back from offset + 2; every column follows
            // the same shift.
            stmt.bindString(3, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(6, salt);
        }
        String md5Password = entity.getMd5Password();
        if (md5Password != null) {
            stmt.bindString(7, md5Password);
        }
        String alipay = entity.getAlipay();
        if (alipay != null) {
            stmt.bindString(8, alipay);
        }
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(9, wechat);
        }
        String relaname = entity.getRelaname();
        if (relaname != null) {
            stmt.bindString(10, relaname);
        }
        // No null check: sex is an int field (see Properties.Sex), bound as a long at index 11.
        stmt.bindLong(11, entity.getSex());
        String age = entity.getAge();
        if (age != null) {
            // From age on, index = ordinal + 1 still holds: age is ordinal 11, so index 12.
            stmt.bindString(12, age);
        }
        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(13, high);
        }
        String invitation = entity.getInvitation();
        if (invitation != null) {
            stmt.bindString(14, invitation);
        }
        String idcare = entity.getIdcare();
        if (idcare != null) {
            stmt.bindString(15, idcare);
        }
        String address = entity.getAddress();
        // Address, ordinal 15, binds at 16; a null address leaves NULL.
        if (address != null) {
            stmt.bindString(16, address);
        }
        String residence = entity.getResidence();
        if (residence != null) {
            stmt.bindString(17, residence);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
        String marital = entity.getMarital();
        if (marital != null) {
            stmt.bindString(19, marital);
        }
        String nationa = entity.getNationa();
        if (nationa != null) {
            stmt.bindString(20, nationa);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(21, avatar);
        }
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(22, createtime);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(23, updatetime);
        }
        String createname = entity.getCreatename();
        if (createname != null) {
            stmt.bindString(24, createname);
        }
        String updatename = entity.getUpdatename();
        if (updatename != null) {
            stmt.bindString(25, updatename);
        }
        String orgpath = entity.getOrgpath();
        if (orgpath != null) {
            stmt.bindString(26, orgpath);
        }
        String party = entity.getParty();
        if (party != null) {
            stmt.bindString(27, party);
        }
        String defaultHome = entity.getDefaultHome();
        // DEFAULT_HOME is ordinal 27, so bind index 28 and offset + 27 on read.
        if (defaultHome != null) {
            stmt.bindString(28, defaultHome);
        }
        String rootid = entity.getRootid();
        if (rootid != null) {
            stmt.bindString(29, rootid);
        }
        String studentNum = entity.getStudentNum();
        if (studentNum != null) {
            stmt.bindString(30, studentNum);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(31, userType);
        }
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(32, beginTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(33, endTime);
        }
        String faceCode = entity.getFaceCode();
        if (faceCode != null) {
            // FACE_CODE, ordinal 33, binds at 34.
            stmt.bindString(34, faceCode);
        }
        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            // Index 35 is the last placeholder; binding it fails on a statement with fewer
            // placeholders.
            stmt.bindString(35, lastLoginIp);
        }
    }

    /**
     * Wrapping keeps one binding body, so a change to the other form reaches this one too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // same columns and indexes as the DatabaseStatement form
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key column; offset is where this table's columns start in the cursor, 0 for a
     * plain query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments follow ordinal order: argument k comes from offset + k, so mobile from
     * offset + 2 and sex from offset + 10.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull and yields null for NULL; only the key and sex
        // are read without that check.
        return new UserInfo(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31),
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32),
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33),
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Same mapping as the constructing form, but fills an existing object through setters,
     * overwriting every field including the id.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Key first at offset + 0, the same column readKey reads.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSalt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Each setter uses the same offset as its constructor argument, so md5Password comes from
        // offset + 6.
        entity.setMd5Password(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlipay(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWechat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRelaname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Sex again is read without isNull, as getInt at offset + 10.
        entity.setSex(cursor.getInt(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHigh(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInvitation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIdcare(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setResidence(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBirthday(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMarital(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // nationa at offset + 19 matches bind index 20.
        entity.setNationa(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAvatar(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreatetime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdatetime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreatename(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpdatename(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrgpath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setParty(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDefaultHome(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRootid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setStudentNum(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUserType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBeginTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEndTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFaceCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Last setter, offset + 34; keep setters in step with the constructor arguments above.
        entity.setLastLoginIp(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * After an insert, the row id the database returned becomes the entity's id and the key the
     * base class uses.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key; otherwise the long id is boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True for every entity: the key is a primitive long, so there is no keyless state to
        // detect.
        return true;
    }
}
