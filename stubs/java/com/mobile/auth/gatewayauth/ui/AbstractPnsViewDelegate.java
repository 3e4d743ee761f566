// Stand-in for the carrier one-click login SDK (a sign-in service, not served): the app's own
// view on the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public void attach(View rootView) {
        this.rootView = rootView;
        onViewCreated(rootView);
    }

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
