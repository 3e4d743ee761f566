/*
 * Contract for turning an activity's result code and returned Intent into a BaseCallback for the
 * given Context.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.oblatix.app.callback.BaseCallback;

public interface ActivityResultParser<T> {
    BaseCallback parseResult(Context context, int resultCode, Intent intent);
}
