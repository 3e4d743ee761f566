/*
 * Turns each UI event on the reset-password screen into an action, choosing the action by
 * actionType. Types 0 through 5 cover closing the screen, copying trimmed input into the shared
 * presenter fields, requesting an SMS code and toggling password visibility. Every other type
 * checks the form and submits it. Requests are handed to SendCodeObserver or
 * ResetPasswordObserver, which then update the presenter and view.
 */
package app.account.forgetpassword;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;

import com.oblatix.app.R;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;

import observer.RxTransformers;
import client.ApiClient;
import request.RequestParams;
import api.ApiService;
import app.session.SessionManager;
import app.ui.StringUtils;

import java.util.regex.Pattern;

public final class ForgetPasswordAction implements Consumer {
    public final ForgetPasswordActivity activity;
    /**
     * Set once in the constructor, and it alone chooses the branch that accept runs. The cast of
     * result inside each branch must match the stream this consumer is attached to.
     */
    public final int actionType;

    public ForgetPasswordAction(ForgetPasswordActivity activity, int actionType) {
        this.actionType = actionType;
        // The switch holds only a default label, so activity is assigned for every actionType.
        switch (actionType){
            default:
                this.activity = activity;
        }
    }


    @Override
    public final void accept(Object result) {
        switch (actionType){
            case 0:

                int mode = ForgetPasswordActivity.DEFAULT_MODE;
                activity.finish();

                break;
            case 1:
                // This branch expects a CharSequence from a text-change stream. Any other type
                // throws ClassCastException.
                CharSequence mobileText = (CharSequence)result;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) activity.presenter).mobile=mobileText.toString().trim();
                // The notice only toggles visibility. The field has already been stored, so the
                // submit and send-code paths check the number again with StringUtils.isValidPhone.
                if(Patterns.PHONE.matcher(mobileText).matches()){
                    activity.tvMobileNotice.setVisibility(View.GONE);
                }else {
                    activity.tvMobileNotice.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                CharSequence codeText = (CharSequence)result;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) activity.presenter).verificationCode=codeText.toString().trim();
                break;
            case 3:
                CharSequence passwordText = (CharSequence)result;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) activity.presenter).newPassword=passwordText.toString().trim();
                break;
            case 4:
                Unit clickEvent = (Unit)result;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ForgetPasswordPresenter codePresenter=((ForgetPasswordPresenter) activity.presenter);

                // CountdownObserver keeps codeSent true while its countdown runs, so taps during
                // the countdown send nothing.
                if (!codePresenter.codeSent){
                    if(TextUtils.isEmpty(codePresenter.mobile) || !StringUtils.isValidPhone(codePresenter.mobile)){
                        SessionManager.showToast(StringUtils.getString(R.string.mobile_notice));
                        return;
                    }
                    String account = SessionManager.userMobile;
                    // This check applies only when the session holds a mobile number. If no user
                    // number is stored, any number that passes the format check is accepted.
                    if(!TextUtils.isEmpty(account) && !TextUtils.equals(codePresenter.mobile,account)){
                        SessionManager.showToast("请输入当前账号手机");
                        return;
                    }

                    ((ForgetPasswordView)codePresenter.view).showLoading();

                    Observable<BaseResult<Object>> request= ApiService.sendSmsCode(codePresenter.mobile,"SMS_171080206");
                    SendCodeObserver observer=new SendCodeObserver(codePresenter);
                    // The observer is also registered with the presenter through addDisposable, so
                    // the presenter can release the request along with its other subscriptions.
                    request.subscribe(observer);
                    codePresenter.addDisposable(observer);
                }

                break;
            case 5:
                // The switch's selected state marks the password as currently shown. Selected
                // therefore switches the field back to masked, and the state is flipped
                // afterwards.
                boolean selected=activity.ivPwdShowSwitch.isSelected();
                if(selected){
                    activity.etNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }else {
                    activity.etNewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                activity.etNewPwdInput.setSelection(activity.etNewPwdInput.getText().length());
                activity.ivPwdShowSwitch.setSelected(!selected);
                break;
            default:
                // Every actionType not listed above falls here and is treated as the submit click.
                Unit submitEvent = (Unit)result;
                mode = ForgetPasswordActivity.DEFAULT_MODE;

                ForgetPasswordPresenter resetPresenter=((ForgetPasswordPresenter) activity.presenter);
                // The checks run in order: phone format, match with the session number, code
                // present, then password present. The first one that fails shows its toast and
                // returns before anything is sent.
                if(TextUtils.isEmpty(resetPresenter.mobile) || !StringUtils.isValidPhone(resetPresenter.mobile)){
                    SessionManager.showToast(StringUtils.getString(R.string.mobile_notice));
                    return;
                }

                if(!TextUtils.isEmpty(SessionManager.userMobile) && !TextUtils.equals(resetPresenter.mobile,SessionManager.userMobile)){
                    SessionManager.showToast("请输入当前账号手机");
                    return;
                }
                if(TextUtils.isEmpty(resetPresenter.verificationCode)){
                    SessionManager.showToast("请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(resetPresenter.newPassword)){
                    SessionManager.showToast("密码不能为空");
                    return;
                }
                String newPassword = resetPresenter.newPassword;
                if(newPassword==null){
                    newPassword ="";
                }
                newPassword = newPassword.trim();
                // The pattern allows 6 to 12 ASCII letters or digits. "abc123" passes, while
                // "abc12" (too short) and "abc_123" (underscore) fail.
                if(!Pattern.matches("^[a-zA-Z0-9]{6,12}$", newPassword)){
                    SessionManager.showToast("密码格式不合法");
                    return;
                }

                ((ForgetPasswordView)resetPresenter.view).showLoading();

                String mobile = resetPresenter.mobile;
                String code = resetPresenter.verificationCode;
                // The hash is taken from the presenter field. That field was trimmed when it was
                // typed, so it equals the string checked above.
                String encryptedPassword = StringUtils.md5(resetPresenter.newPassword);
                Observable resetObservable;
                synchronized (ApiService.class) {
                    RequestParams params = new RequestParams();
                    params.put("mobile", mobile);
                    params.put("code", code);
                    params.put("newPassword", encryptedPassword);
                    resetObservable = ApiClient.getService().resetPassword(params).compose(RxTransformers.ioToMain);
                }
                // The observer is tracked by the presenter, the same way as the send-code request.
                ResetPasswordObserver resetObserver= new ResetPasswordObserver(resetPresenter);
                resetObservable.subscribe(resetObserver);
                resetPresenter.addDisposable(resetObserver);


        }
    }
}
