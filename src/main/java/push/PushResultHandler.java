/*
 * For callbacks of type 4105, posts a task to the main thread that routes the result by command to
 * the PushManager singleton's callbacks. The callbacks cover register, unregister, push time, push
 * status and notification status. A register result with responseCode 0 also stores its content as
 * registrationId. The two status commands parse content as an int and pass -1 when it is empty or
 * not a number. Unknown commands, a null manager and null callbacks drop the result.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import callback.PushCallbackHolder;
import callback.PushCallbacks;
import app.push.PushManager;
import com.oblatix.app.callback.BaseCallback;
import callback.CallBackResult;
import util.ThreadUtils;

public class PushResultHandler implements PushHandler {

    @Override
    public void handle(Context context, BaseCallback baseCallback, PushCallbackHolder mReceivers) {
        if (baseCallback.getType() == 4105) {
            CallBackResult result = (CallBackResult) baseCallback;
            result.toString();
            // The singleton and its callbacks are read when the task runs on the main thread, not
            // when handle is called.
            Runnable runnable = () -> {
                PushManager instance = PushManager.Holder.INSTANCE;
                if (result != null && instance != null) {
                    PushCallbacks callback = instance.callbacks;
                    if (callback != null) {
                        int command = result.command;
                        switch (command) {
                            case 12289:
                                // registrationId is stored before onRegister runs, so the callback
                                // can already read it.
                                if (result.responseCode == 0) {
                                    //注册成功
                                    instance.registrationId = result.content;
                                }
                                callback.onRegister(result.responseCode, result.content);
                                break;
                            case 12290:
                                callback.onUnRegister(result.responseCode);
                                break;
                            case 12298:
                                callback.onSetPushTime(result.responseCode,result.content);
                                break;
                            case 12306:
                                // Example: content "1" yields status 1, while "" or "on" leaves
                                // -1.
                                int status = -1;
                                {
                                    int code = result.responseCode;
                                    String content = result.content;
                                    if (!TextUtils.isEmpty(content)) {
                                        try {
                                            // A parse failure leaves status at -1.
                                            status = Integer.parseInt(content);
                                        } catch (NumberFormatException e) {
                                            e.getMessage();
                                        }
                                    }
                                    callback.onGetPushStatus(code, status);
                                }
                                break;
                            case 12309:
                                // Same parsing as the push status case, with the same -1 default.
                                int value = -1;
                                {
                                    int code = result.responseCode;
                                    String content = result.content;
                                    if (!TextUtils.isEmpty(content)) {
                                        try {
                                            value = Integer.parseInt(content);
                                        } catch (NumberFormatException e) {
                                            e.getMessage();
                                        }
                                    }
                                    callback.onGetNotificationStatus(code, value);
                                }
                                break;
                        }
                    }
                }
            };
            // Every callback for this command type is delivered on the main thread through the
            // shared handler.
            ThreadUtils.mainHandler.post(runnable);
        }
    }
}
