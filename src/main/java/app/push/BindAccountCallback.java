/*
 * A push SDK callback that only logs. Success and failure lines both carry the PUSH tag and the
 * mobile, and the failure line also gives the SDK's error code and message.
 */
package app.push;

import com.alibaba.sdk.android.push.CommonCallback;

import app.ui.Logger;

/**
 * Logs the answer to binding the push account to the signed-in mobile.
 */
public class BindAccountCallback implements CommonCallback {
    public final PushManager pushManager;
    public final String mobile;

    public BindAccountCallback(PushManager pushManager, String mobile) {
        this.pushManager = pushManager;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("%s -> bindAccount %s success", "PUSH", mobile);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        // Logged at error level, so it also reaches the file log once Logger's file logger exists.
        Logger.logError("%s -> bindAccount %s failed : %s %s", "PUSH", mobile, errorCode, errorMessage);
    }
}
