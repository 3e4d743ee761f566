/*
 * Drives the send-code button's countdown, one value per second. While time remains it shows the
 * seconds left and keeps the presenter's codeSent flag true; once time runs out it restores the
 * button text, clears codeSent and disposes itself.
 */
package app.account.forgetpassword;

import observers.BaseObserver;

import com.oblatix.app.R;

import app.ui.StringUtils;

public class CountdownObserver extends BaseObserver<Long> {

    public final ForgetPasswordPresenter presenter;

    public CountdownObserver(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * elapsed counts up from 0. At 0 the button shows 120 and at 120 it shows 0. At 121 the
     * difference is negative, so the else branch runs and the stream stops.
     */
    @Override
    public void onNext(Long elapsed) {

        // 120 秒倒计时，结束后恢复按钮文字并停止计时
        if (120L - elapsed >= 0L)
        {
            ((ForgetPasswordView) presenter.view).setSendCodeText(String.format(StringUtils.getString(R.string.text_retry_count_down), 120L - elapsed));
            presenter.codeSent = true;
        }else {
            ((ForgetPasswordView) presenter.view).setSendCodeText(StringUtils.getString(R.string.reget_code));
            presenter.codeSent = false;
            dispose();
        }
    }

	@Override
	public void onError(Throwable throwable) {
	}

	@Override
	public void onComplete() {
	}

}
