/*
 * Every outcome funnels into onSuccess or dispatchError, and each hook's default forwards to its
 * alias, so a subclass may override whichever name it likes. Errors run from onError(Throwable) to
 * onFailure(Throwable), then dispatchError, onApiError, onError(ApiException) and finally the
 * empty onFailure(ApiException). Successes run from onNext to onSuccess and end at the empty
 * onResult.
 */
package network;

import android.text.TextUtils;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.protocol.exception.ApiException;
import com.oblatix.app.protocol.exception.NoNetworkException;
import com.oblatix.app.protocol.exception.TokenInvalidExcetion;

import java.io.IOException;

import app.session.SessionManager;
import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps the server's BaseResult. retcode 0 goes to onSuccess; the token-invalid code posts a
 * TokenInvalidEvent, which logs the user out; any other code, and any failure on the way, goes to
 * onApiError as an ApiException (after a toast of its message when showToast is set). Subclasses
 * override each hook under one of its names.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
    public static final int SUCCESS = 0;
    public static final int TOKEN_INVALID = 401;
    public static final int NETWORK_ERROR = -1;
    public static final int REQUEST_ERROR = -2;

    public final boolean showToast;

    public ApiObserver() {
        this(false);
    }

    public ApiObserver(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onNext(T t) {
        // Only BaseResult values are checked; a value of any other type goes straight to
        // onSuccess.
        if (t instanceof BaseResult) {
            BaseResult result = (BaseResult) t;
            // The token check has to come before the general non-zero check; otherwise 401 would
            // become a plain ApiException and reach onApiError.
            if (result.retcode == TOKEN_INVALID) {
                dispatchError(new TokenInvalidExcetion(result));
                return;
            }
            if (result.retcode != SUCCESS) {
                dispatchError(new ApiException(result));
                return;
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /** The failure hook; dispatchError is the same hook. */
    public void onFailure(Throwable e) {
        dispatchError(e);
    }

    public void dispatchError(Throwable e) {
        if (e instanceof TokenInvalidExcetion) {
            // Returning here means a token-invalid failure never reaches the toast or onApiError,
            // so subclass error hooks never see it.
            SessionManager.postEvent(new TokenInvalidEvent(((TokenInvalidExcetion) e).msg()));
            return;
        }
        ApiException apiException;
        if (e instanceof ApiException) {
            apiException = (ApiException) e;
        } else if (e instanceof IOException || e instanceof NoNetworkException) {
            // Transport failures get code -1 and a fixed network message; anything else, such as a
            // parsing RuntimeException, gets -2 and a fixed request message.
            apiException = failure(NETWORK_ERROR, "网络连接失败，请检查网络");
        } else {
            apiException = failure(REQUEST_ERROR, "请求失败");
        }
        // For example, with showToast set and retcode 5 carrying a message, that message is
        // toasted and then onApiError runs.
        if (showToast && !TextUtils.isEmpty(apiException.msg())) {
            SessionManager.showToast(apiException.msg());
        }
        onApiError(apiException);
    }

    /** The server-error hook; onError(ApiException) and onFailure(ApiException) are the same hook. */
    public void onApiError(ApiException e) {
        // Java picks the ApiException overload here because e is declared as ApiException; the
        // Throwable overload would loop back into dispatchError.
        onError(e);
    }

    public void onError(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
    }

    /** The success hook; onResult is the same hook. */
    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onComplete() {
    }

    private static ApiException failure(int code, String msg) {
        // Local failures are wrapped in a built result, so onApiError sees them in the same shape
        // as server errors.
        BaseResult result = new BaseResult();
        result.retcode = code;
        result.msg = msg;
        return new ApiException(result);
    }
}
