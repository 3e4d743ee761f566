/*
 * A push SDK callback that logs the unbind result: a debug line on success, and an error line with
 * the SDK's code and message on failure, both tagged PUSH.
 */
package app.push;

import com.alibaba.sdk.android.push.CommonCallback;

import app.ui.Logger;

/**
 * Logs the answer to unbinding the push account at logout.
 */
public class UnbindAccountCallback implements CommonCallback {
    public final PushManager pushManager;

    public UnbindAccountCallback(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("%s -> unbindAccount success", "PUSH");
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Logger.logError("%s -> unbindAccount failed : %s %s", "PUSH", errorCode, errorMessage);
    }
}
