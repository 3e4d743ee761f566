/*
 * Forwards callbacks of type 4103 to the receiver holder, posting the dispatch to the main thread.
 * Other types, and a null holder, are dropped.
 */
package push;

import android.content.Context;

import callback.PushCallbackHolder;
import com.oblatix.app.callback.BaseCallback;
import message.PushCommandWithData;
import util.ThreadUtils;

public class PushMessageHandler implements PushHandler {

    @Override
    public void handle(Context context, BaseCallback baseCallback, PushCallbackHolder mReceivers) {

        if (baseCallback.getType() == 4103) {
            // Callbacks of type 4103 must be PushCommandWithData, or the cast throws.
            PushCommandWithData command = (PushCommandWithData) baseCallback;
            if (mReceivers != null) {
                ThreadUtils.mainHandler.post(() -> mReceivers.dispatch(context, command));
            }
        }
    }
}
