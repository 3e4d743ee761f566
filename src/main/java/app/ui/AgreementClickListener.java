/*
 * Opens one of two web pages when a view is clicked, by passing a title and an address to
 * WebPageOpener.open with the stored context; the variant fixed at construction picks the page.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class AgreementClickListener implements View.OnClickListener {
    public final int variant;
    public final Context context;

    public AgreementClickListener(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only variant 0 opens the user agreement; every other value, negatives included, falls
        // through to the privacy policy.
        switch ((this.variant)) {
            case 0: {
                WebPageOpener.open(this.context, "《用户协议》", "http://test-cdn.example/test-operation-platform/userAgreement.html");
                return;
            }
            default: {
                WebPageOpener.open(this.context, "《隐私政策》", "http://test-cdn.example/test-operation-platform/privacyAgreement.html");
                return;
            }
        }
    }
}
