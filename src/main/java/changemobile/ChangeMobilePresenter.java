/*
 * The screen's listeners fill mobile and verificationCode as the user types; sendCode and
 * changeMobile validate them again before each request. codeSent guards the code button, turning
 * true when a countdown starts and false only when it runs out. Requests and the countdown are all
 * registered with addDisposable.
 */
package changemobile;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonObject;
import com.oblatix.app.R;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.concurrent.TimeUnit;

import api.ApiService;
import app.session.SessionManager;
import app.ui.StringUtils;
import client.ApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import network.ApiObserver;
import observer.RxTransformers;

/**
 * Sends a code to the new number (then counts 120 seconds down before another may be sent) and
 * moves the account to that number once the code is given.
 */
public class ChangeMobilePresenter extends BasePresenter<ChangeMobileView> {
    /**
     * The countdown label shows this number first and 0 last before the button resets.
     */
    public static final long COUNTDOWN_SECONDS = 120L;

    public String mobile;
    public String verificationCode;
    public boolean codeSent;
    public Disposable countdown;

    public ChangeMobilePresenter(ChangeMobileView view) {
        super(view);
    }

    public void sendCode() {
        // A sent code blocks a new request until the countdown ends.
        if (codeSent) {
            return;
        }
        // Checked here rather than as typed: an empty or malformed number stops with a toast and
        // no request.
        if (TextUtils.isEmpty(mobile) || !StringUtils.isValidPhone(mobile)) {
            SessionManager.showToast(R.string.mobile_notice);
            return;
        }
        view.showLoading();
        addDisposable(ApiService.sendSmsCode(mobile, "SMS_171080210").subscribeWith(new ApiObserver<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                view.dismissLoading();
                // The countdown starts only after the server accepts the request; a failure leaves
                // codeSent false so the user may try again.
                startCountdown();
            }

            @Override
            public void onApiError(ApiException e) {
                view.dismissLoading();
                SessionManager.showToast(e.msg());
            }
        }));
    }

    public void startCountdown() {
        codeSent = true;
        // Emits 0, 1, 2 and so on one second apart, starting at once; observeOn moves each tick to
        // the main thread, where the view is updated.
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(elapsed -> {
                    // Example: tick 0 shows 120, tick 120 shows 0, tick 121 gives -1, so the label
                    // resets, codeSent clears and the timer stops, about 121 seconds after the
                    // send.
                    if (COUNTDOWN_SECONDS - elapsed >= 0L) {
                        view.setVerificationCodeText(String.format(StringUtils.getString(R.string.text_retry_count_down), COUNTDOWN_SECONDS - elapsed));
                    } else {
                        view.setVerificationCodeText(StringUtils.getString(R.string.reget_code));
                        codeSent = false;
                        countdown.dispose();
                    }
                });
        // Also kept among the presenter's disposables, so clearing them ends a countdown still
        // running.
        addDisposable(countdown);
    }

    public void changeMobile() {
        // The same number check as sendCode, then the code must be non-empty; both fail with a
        // toast before loading is shown.
        if (TextUtils.isEmpty(mobile) || !StringUtils.isValidPhone(mobile)) {
            SessionManager.showToast(R.string.mobile_notice);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            SessionManager.showToast("请输入验证码");
            return;
        }
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("code", verificationCode);
        // On retcode SUCCESS the user data is fetched next; otherwise the double cast only retypes
        // the refused result so both branches share one type and one observer.
        addDisposable((Disposable) ApiClient.getService().changeMobile(params)
                // a refused change goes on to the observer as it is, which takes its error path
                .flatMap(result -> result.retcode == ApiObserver.SUCCESS ? ApiClient.getService().fetchUserData()
                        : Observable.just((BaseResult<UserInfo>) (BaseResult<?>) result))
                .compose(RxTransformers.ioToMain)
                .subscribeWith(new ApiObserver<BaseResult<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        view.dismissLoading();
                        // The fetched user is saved first, then the toast, BusEvent 6 and close
                        // follow in that order.
                        SessionManager.saveUserInfo(result.data);
                        SessionManager.showToast(R.string.update_success);
                        SessionManager.postEvent(new BusEvent<>(6));
                        view.close();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        view.dismissLoading();
                        SessionManager.showToast(e.msg());
                    }
                }));
    }
}
