/*
 * Receives the one-key login token results. On failure it hides the loading view and finishes the
 * page for code 700000. For any other code it shows verification login and shows a toast unless
 * the code is 600002. On success, code 600001 is only logged, while code 600000 sends the token
 * through ApiService.login with a LoginObserver bound to the page's presenter. Both paths detach
 * the listener from the helper, on every failure and only on that success code.
 */
package login;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.oblatix.app.moudle.login.LoginActivity;

import java.util.Objects;

import api.ApiService;
import app.ui.Logger;
import app.login.LoginObserver;
import app.login.LoginPresenter;
import app.session.SessionManager;
import text.StringUtils;

public class LoginTokenListener implements TokenResultListener {

    public final AuthState authState;
    public final AuthController.LoginPage loginPage;
    public LoginTokenListener(AuthState authState, AuthController.LoginPage loginPage) {
        this.authState = authState;
        this.loginPage = loginPage;
    }

    @Override
    public void onTokenFailed(String jsonString) {
        Logger.log(StringUtils.concat("onTokenFailed:" , jsonString));
        // Hidden before parsing, so the loading view goes away even when the JSON cannot be read.
        authState.authHelper.hideLoginLoading();
        try {
            TokenRet ret = TokenRet.fromJson(jsonString);
            String code = ret.getCode();
            if (TextUtils.equals(code, "700000")) {
                if (loginPage != null) {
                    ((LoginActivity) loginPage).finish();
                }
            } else {
                if (!TextUtils.equals(code, "600002")) {
                    SessionManager.showToast("一键登录唤起失败");
                }
                if (loginPage != null) {
                    ((LoginActivity) loginPage).showVerificationLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the listener is cleared even if parsing threw.
        authState.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String jsonString) {
        try {
            TokenRet ret = TokenRet.fromJson(jsonString);

            String code = ret.getCode();
            if (TextUtils.equals(code, "600001")) {
                Logger.log("拉起授权页成功");
            } else if (TextUtils.equals(code, "600000")) {

                Logger.log("获取token成功");
                //获取到Token   向自己服务器请求   一键登录
                if (loginPage != null) {
                    String token = ret.getToken();
                    // The page's presenter must be a LoginPresenter and non-null, or the exception
                    // is caught and printed with no request sent.
                    LoginPresenter presenter = (LoginPresenter) ((LoginActivity) loginPage).presenter;
                    Objects.requireNonNull(presenter);
                    ApiService.login(2, null, token).subscribe(new LoginObserver(presenter));
                }
                // Detached only for this code; after 600001 the listener stays attached so the
                // later token result still arrives.
                authState.authHelper.setAuthListener(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
