/*
 * Each instance is bound to one variant when it is built and runs that action on every emission,
 * ignoring the emitted value. Navigation goes through the fragment's context.
 */
package profile;

import android.content.Context;
import android.content.Intent;

import com.oblatix.app.R;
import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;

import app.session.SessionManager;
import app.update.AppUpdater;
import io.reactivex.functions.Consumer;

/**
 * The Me tab's taps: 0 edit, 1 avatar and 2 name open the user's profile, 3 homes, 4 rooms,
 * 5 messages, 6 checks for an update, 7 changes the password, 8 changes the mobile number.
 */
public final class ProfileClickConsumer implements Consumer<Object> {
    public final ProfileFragment fragment;
    public final int variant;

    public ProfileClickConsumer(ProfileFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void accept(Object unit) {
        // The context is read at tap time, not when the consumer is built.
        Context context = fragment.context;
        switch (variant) {
            case 0:
            case 1:
            case 2:
                context.startActivity(new Intent(context, UserInfoActivity.class));
                return;
            case 3:
                context.startActivity(new Intent(context, FamilyManagementActivity.class));
                return;
            case 4:
                context.startActivity(new Intent(context, RoomManagementActivity.class));
                return;
            case 5:
                context.startActivity(new Intent(context, MessageActivity.class));
                return;
            case 6:
                // The shared updater keeps whichever context it was given last, so the context is
                // stored on it right before each check.
                AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
                updater.context = context;
                updater.checkForUpdate(true);
                return;
            case 7:
                // The password change reuses ForgetPasswordActivity, with its title passed as the
                // "page_title" extra.
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                intent.putExtra("page_title", context.getString(R.string.modify_password));
                context.startActivity(intent);
                return;
            // default also catches any value outside 0 to 7, so an unexpected variant opens the
            // change-mobile dialog too.
            default:
                // The dialog is given the mobile number currently held by SessionManager.
                fragment.showChangeMobileDialog(SessionManager.userMobile);
        }
    }
}
