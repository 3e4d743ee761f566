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
import com.oblatix.app.base.BaseActivity;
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
    public final int actionType;

    public ForgetPasswordAction(ForgetPasswordActivity activity, int actionType) {
        this.actionType = actionType;
        switch (actionType){
            default:
                this.activity = activity;
        }
    }


    @Override
    public final void accept(Object TResult) {
        switch (actionType){
            case 0:

                ForgetPasswordActivity act0 = activity;
                int mode = ForgetPasswordActivity.DEFAULT_MODE;
                act0.finish();

                break;
            case 1:
                ForgetPasswordActivity act1 = activity;
                CharSequence mobileText = (CharSequence)TResult;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) act1.presenter).mobile=mobileText.toString().trim();
                if(Patterns.PHONE.matcher(mobileText).matches()){
                    act1.tvMobileNotice.setVisibility(View.GONE);
                }else {
                    act1.tvMobileNotice.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                BaseActivity act2 = activity;
                CharSequence codeText = (CharSequence)TResult;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) act2.presenter).verificationCode=codeText.toString().trim();
                break;
            case 3:
                BaseActivity act3 = activity;
                CharSequence passwordText = (CharSequence)TResult;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ((ForgetPasswordPresenter) act3.presenter).newPassword=passwordText.toString().trim();
                break;
            case 4:
                BaseActivity act4 = activity;
                Unit clickEvent = (Unit)TResult;
                mode = ForgetPasswordActivity.DEFAULT_MODE;
                ForgetPasswordPresenter _p=((ForgetPasswordPresenter) act4.presenter);

                if (!_p.codeSent){
                    if(TextUtils.isEmpty(_p.mobile) || !StringUtils.isValidPhone(_p.mobile)){
                        SessionManager.showToast(StringUtils.getString(R.string.mobile_notice));
                        return;
                    }
                    String account = SessionManager.userMobile;
                    if(!TextUtils.isEmpty(account) && !TextUtils.equals(_p.mobile,account)){
                        SessionManager.showToast("请输入当前账号手机");
                        return;
                    }

                    ((ForgetPasswordView)_p.view).showLoading();

                    Observable<BaseResult<Object>> ob= ApiService.sendSmsCode(_p.mobile,"SMS_171080206");
                    SendCodeObserver o=new SendCodeObserver(_p);
                    ob.subscribe(o);
                    _p.addDisposable(o);
                }

                break;
            case 5:
                ForgetPasswordActivity act5 = activity;
                boolean selected=act5.ivPwdShowSwitch.isSelected();
                if(selected){
                    act5.etNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }else {
                    act5.etNewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                act5.etNewPwdInput.setSelection(act5.etNewPwdInput.getText().length());
                act5.ivPwdShowSwitch.setSelected(!selected);
                break;
            default:
                ForgetPasswordActivity act = activity;
                Unit submitEvent = (Unit)TResult;
                mode = ForgetPasswordActivity.DEFAULT_MODE;

                ForgetPasswordPresenter _p2=((ForgetPasswordPresenter) act.presenter);
                if(TextUtils.isEmpty(_p2.mobile) || !StringUtils.isValidPhone(_p2.mobile)){
                    SessionManager.showToast(StringUtils.getString(R.string.mobile_notice));
                    return;
                }

                if(!TextUtils.isEmpty(SessionManager.userMobile) && !TextUtils.equals(_p2.mobile,SessionManager.userMobile)){
                    SessionManager.showToast("请输入当前账号手机");
                    return;
                }
                if(TextUtils.isEmpty(_p2.verificationCode)){
                    SessionManager.showToast("请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(_p2.newPassword)){
                    SessionManager.showToast("密码不能为空");
                    return;
                }
                String newPassword = _p2.newPassword;
                if(newPassword==null){
                    newPassword ="";
                }
                newPassword = newPassword.trim();
                if(!Pattern.matches("^[a-zA-Z0-9]{6,12}$", newPassword)){
                    SessionManager.showToast("密码格式不合法");
                    return;
                }

                ((ForgetPasswordView)_p2.view).showLoading();

                String mobile = _p2.mobile;
                String code = _p2.verificationCode;
                String encryptedPassword = StringUtils.md5(_p2.newPassword);
                Observable resetObservable;
                synchronized (ApiService.class) {
                    RequestParams params = new RequestParams();
                    params.put("mobile", mobile);
                    params.put("code", code);
                    params.put("newPassword", encryptedPassword);
                    resetObservable = ApiClient.getService().resetPassword(params).compose(RxTransformers.ioToMain);
                }
                ResetPasswordObserver resetObserver= new ResetPasswordObserver(_p2);
                resetObservable.subscribe(resetObserver);
                _p2.addDisposable(resetObserver);


        }
    }
}
