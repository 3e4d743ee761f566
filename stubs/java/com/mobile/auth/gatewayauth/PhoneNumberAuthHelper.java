// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth; a sign-in service, not
// served): a plain auth page in a dialog. It reports the environment as ready, shows the page with
// the app's own view, and on its login button hands the listener a fresh carrier token, which the
// app's server maps to a user. No carrier is reached.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_TOKEN_SUCCESS = "600000";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_ENV_READY = "600024";
    public static final String CODE_USER_CANCEL = "700000";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private int pageLayout;
    private AbstractPnsViewDelegate pageDelegate;
    /** The auth page while it is shown. */
    public Dialog authPage;

    public static class Reporter {
        /** The stand-in keeps no log. */
        public void setLoggerEnable(boolean enabled) {
        }
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** Sets the app's key; the stand-in then reports the environment as ready. */
    public void setAuthSDKInfo(String info) {
        report(true, new TokenRet(CODE_ENV_READY, "环境检查成功", null));
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener preLoginListener) {
        main.post(() -> preLoginListener.onTokenSuccess("stand-in"));
    }

    /** The app's own layout on the auth page and the delegate that wires it. */
    public void setAuthPageView(int layoutResId, AbstractPnsViewDelegate delegate) {
        pageLayout = layoutResId;
        pageDelegate = delegate;
    }

    /** Shows the auth page; its login button delivers the token. */
    public void getLoginToken(Context context, int timeoutMs) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(context);
        number.setText("本机号码");
        page.addView(number);
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> report(true, new TokenRet(CODE_TOKEN_SUCCESS, "获取token成功", "carrier-" + UUID.randomUUID())));
        page.addView(login);
        if (pageLayout != 0) {
            View custom = LayoutInflater.from(context).inflate(pageLayout, page, false);
            page.addView(custom);
            if (pageDelegate != null) {
                pageDelegate.attach(custom);
            }
        }
        authPage = new Dialog(context);
        authPage.setContentView(page);
        authPage.setOnCancelListener(d -> report(false, new TokenRet(CODE_USER_CANCEL, "用户取消操作", null)));
        authPage.show();
        report(true, new TokenRet(CODE_PAGE_SHOWN, "唤起授权页成功", null));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    private void report(boolean success, TokenRet ret) {
        TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        String json = ret.toJson();
        main.post(() -> {
            if (success) {
                target.onTokenSuccess(json);
            } else {
                target.onTokenFailed(json);
            }
        });
    }
}
