package app.data.db;

import android.database.Cursor;

import com.oblatix.app.SMApplication;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.vo.UserInfo;

import dao.AbstractDao;
import dao.ColumnProperty;
import dao.DataAccessException;
import functions.Mapper;
import query.CompiledQuery;
import query.ConditionCollector;
import query.Conditions;
import query.QueryBuilder;
import reactive.Observable;

/**
 * Finds the user whose id was fixed at construction. The trigger value plays no part in the query.
 * Emits that user, or null when no row matches.
 */
public final class UserByIdQuery implements Mapper {
    public final long userId;

    public UserByIdQuery(long userId) {
        this.userId = userId;
    }

    @Override
    public final Object apply(Object trigger) {
        long id = this.userId;
        Long triggerValue = (Long) trigger;
        UserInfoDao userInfoDao = SMApplication.daoSession.userInfoDao;
        QueryBuilder queryBuilder = new QueryBuilder<>(userInfoDao);
        ColumnProperty property = UserInfoDao.Properties.Id;
        Long value = id;
        Conditions.PropertyCondition condition = new Conditions.PropertyCondition(property, "=?", value);
        ConditionCollector collector = queryBuilder.whereCollector;
        collector.check(condition);
        collector.conditions.add(condition);
        CompiledQuery query = queryBuilder.build();
        // The compiled query may only run on its owner thread. On any other thread this throws
        // before the database is touched.
        if (Thread.currentThread() != query.ownerThread) {
            throw new DataAccessException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        org.greenrobot.greendao.database.a_2 db = query.dao.db;
        String sql = query.sql;
        String[] parameters = query.parameters;
        Cursor cursor = ((org.greenrobot.greendao.database.d_2) db).l(sql, parameters);
        AbstractDao resultDao = (AbstractDao) query.daoAccess.dao;
        Object result;
        try {
            // No row gives null. More than one row throws with the row count. The cursor is closed
            // either way.
            if (!cursor.moveToFirst()) {
                result = null;
            } else {
                if (!cursor.isLast()) {
                    throw new DataAccessException("Expected unique result, but count was " + cursor.getCount());
                }
                result = resultDao.loadCurrent(cursor, 0, true);
            }
        } finally {
            cursor.close();
        }
        return Observable.of((UserInfo) result);
    }
}
