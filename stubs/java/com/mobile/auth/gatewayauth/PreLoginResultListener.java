// Stand-in for the carrier one-click login SDK (a sign-in service, not served): the pre-load result.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
