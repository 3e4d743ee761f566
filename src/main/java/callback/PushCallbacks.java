/*
 * Each method gets the result code of one push command, plus the value that command returns.
 */
package callback;

/**
 * Receives the results of push commands (see PushResultHandler).
 */
public interface PushCallbacks {
    void onRegister(int code, String registrationId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String pushTime);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
