/*
 * Looks up the user row whose id was fixed at construction and returns it wrapped in a single-item
 * Observable. The incoming value must be a Long, but it has no effect on which row is read.
 */
package app.data.db;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.oblatix.app.SMApplication;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.vo.UserInfo;


public final class UserByIdQuery implements Function {
    public final long userId;

    public UserByIdQuery(long userId) {
        this.userId = userId;
    }

    @Override
    public final Object apply(Object trigger) {
        long id = this.userId;
        Long triggerValue = (Long) trigger;
        UserInfoDao userInfoDao = SMApplication.daoSession.userInfoDao;
        Object result = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Id.eq(id)).build().unique();
        return Observable.just((UserInfo) result);
    }
}
