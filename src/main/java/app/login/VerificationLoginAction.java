/*
 * Maps each verification-login page event to its effect. Text events store the trimmed phone and
 * code on VerificationLoginPresenter. The send-code event checks the phone number and subscribes a
 * SendCodeObserver, which in turn starts the countdown. The submit event requires that countdown
 * to be running, then logs in through a VerificationLoginObserver. Navigation events go through
 * the hosting LoginActivity.
 */
package app.login;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import api.ApiService;
import com.oblatix.app.R;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.login.VerificationLoginFragment;
import app.session.SessionManager;

import app.ui.StringUtils;

/**
 * Handles the UI events of the verification code login page; actionId selects the event.
 */
public final class VerificationLoginAction implements Consumer {
    /**
     * 0 close, 1 one-key login, 2 phone text, 3 code text, 4 send code, 5 switch to password
     * login, 6 other login; any other value submits.
     */
    public final int actionId;
    public final VerificationLoginFragment fragment;

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        if (i == 0) {
            this.fragment.getActivity().finish();
        } else if (i == 1) {
            if (this.fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) this.fragment.getActivity()).startOneKeyLogin();
            }
        } else if (i == 2) {
            ((VerificationLoginPresenter) this.fragment.presenter).account = ((CharSequence) obj).toString().trim();
        } else if (i == 3) {
            ((VerificationLoginPresenter) this.fragment.presenter).code = ((CharSequence) obj).toString().trim();
        } else if (i == 4) {
            VerificationLoginPresenter presenter = (VerificationLoginPresenter) this.fragment.presenter;
            // a new code can only be requested once the previous countdown has finished
            if (!presenter.countingDown) {
                // While countingDown is true, the tap is ignored without any toast.
                if (!TextUtils.isEmpty(presenter.account) && StringUtils.isValidPhone(presenter.account)) {
                    ((VerificationLoginView) presenter.view).showLoading();
                    // The template string is passed through unchanged; countingDown only turns
                    // true on the first countdown tick, which SendCodeObserver schedules after
                    // this request succeeds.
                    Observable<BaseResult<Object>> observable = ApiService.sendSmsCode(presenter.account, "SMS_171080210");
                    SendCodeObserver observer = new SendCodeObserver(presenter);
                    observable.subscribe(observer);
                    // As with every request here, the observer is also handed to presenter.addDisposable.
                    presenter.addDisposable(observer);
                } else {
                    SessionManager.showToast(StringUtils.getString(R.string.input_correct_phone_number));
                }
            }
        } else if (i == 5) {
            if (this.fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) this.fragment.getActivity()).switchToPasswordLogin();
            }
        } else if (i == 6) {
            if (this.fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) this.fragment.getActivity()).showOtherLogin();
            }
        } else {
            VerificationLoginPresenter presenter = (VerificationLoginPresenter) this.fragment.presenter;
            // A submit is accepted only while a countdown runs, that is within 120 ticks of a
            // successful send; after that, a new code must be requested.
            if (!presenter.countingDown) {
                SessionManager.showToast(StringUtils.getString(R.string.plz_send_verification));
            } else if (!TextUtils.isEmpty(presenter.account) && !TextUtils.isEmpty(presenter.code)) {
                ((VerificationLoginView) presenter.view).showLoading();
                // Login type 1 sends the plain code, unlike type 0, which sends the hashed
                // password.
                Observable<BaseResult<LoginResult>> observable = ApiService.login(1, presenter.account, presenter.code);
                VerificationLoginObserver observer = new VerificationLoginObserver(presenter);
                observable.subscribe(observer);
                // Registered the same way as the send-code observer.
                presenter.addDisposable(observer);
            } else {
                // Reached when the phone number or the code is empty.
                SessionManager.showToast(StringUtils.getString(R.string.mobile_verification_noempty));
            }
        }
    }

    /**
     * Binds the fragment, whose presenter and activity the branches read, to one event code.
     */
    public VerificationLoginAction(VerificationLoginFragment verificationLoginFragment, int i) {
        this.actionId = i;
        this.fragment = verificationLoginFragment;
    }
}
