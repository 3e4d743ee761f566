/*
 * Holds the result of a callback: response code, command, content text and app package. It reports
 * its callback type as 4105 and renders its fields as text.
 */
package callback;

import com.oblatix.app.callback.BaseCallback;

public class CallBackResult extends BaseCallback {
    /**
     * Callback result code
     */
    public int responseCode = -2;

    /**
     * Callback command
     */
    public int command;

    /**
     * Callback content
     */
    public String content;

    /**
     * Callback app package
     */
    public String appPackage;

    @Override
    public int getType() {
        return 4105;
    }

    @Override
    public String toString() {
        // The register ID and SDK version entries always print as null, since this class holds no
        // such fields.
        return "CallBackResult{" +
                ", mRegisterID='" + (String) null + '\'' +
                ", mSdkVersion='" + (String) null + '\'' +
                ", mCommand=" + command + '\'' +
                ", mContent='" + content + '\'' +
                ", mAppPackage=" + appPackage + '\'' +
                ", mResponseCode=" + responseCode +
                '}';
    }
}
