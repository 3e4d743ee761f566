/*
 * Shared entry for push callbacks; both handlers here check getType and ignore other types.
 */
package push;

import android.content.Context;

import callback.PushCallbackHolder;
import com.oblatix.app.callback.BaseCallback;

public interface PushHandler {

      void handle(Context context, BaseCallback callBackResult, PushCallbackHolder mReceivers);
}
