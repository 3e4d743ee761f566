// Stand-in for the Alibaba Cloud push SDK (not served by a registry): a plain push service that
// keeps the account bound to this device and answers each call at once; it reaches no server.
package com.alibaba.sdk.android.push;

public class CloudPushService {
    /** The account bound to this device, or null. */
    public String boundAccount;

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            callback.onFailed("account_empty", "account is empty");
            return;
        }
        boundAccount = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        boundAccount = null;
        callback.onSuccess(null);
    }
}
