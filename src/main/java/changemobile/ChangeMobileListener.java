/*
 * One Consumer class serves every control of the change-mobile screen; variant picks the action,
 * and text events are trimmed into the presenter's fields.
 */
package changemobile;

import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;

import io.reactivex.functions.Consumer;

/**
 * The change-mobile screen's events: 0 back, 1 code typed, 2 new number typed, 3 get code,
 * 4 confirm.
 */
public final class ChangeMobileListener implements Consumer<Object> {
    public final ChangeMobileActivity activity;
    public final int variant;

    public ChangeMobileListener(ChangeMobileActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void accept(Object event) {
        // Read at each event, so the listener follows the activity's current presenter, which must
        // be a ChangeMobilePresenter.
        ChangeMobilePresenter presenter = (ChangeMobilePresenter) activity.presenter;
        switch (variant) {
            case 0:
                activity.finish();
                return;
            case 1:
                presenter.verificationCode = event.toString().trim();
                return;
            case 2:
                presenter.mobile = event.toString().trim();
                return;
            case 3:
                presenter.sendCode();
                return;
            // Any variant other than 0 to 3, including 4, confirms the change.
            default:
                presenter.changeMobile();
        }
    }
}
