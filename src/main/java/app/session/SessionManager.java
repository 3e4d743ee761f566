/*
 * Holds the signed-in session in static fields backed by shared preferences, plus assorted
 * helpers: event-bus registration, JSON output, toasts, Rx text changes, Kotlin coroutine helpers
 * and nibble packing. saveLoginResult feeds saveUserInfo, which sets user fields, inserts the user
 * into the database, binds the push account by mobile and stores the id and mobile. clearSession
 * reverses this. setSpaceId and setSpaceName update a field and its preference together.
 */
package app.session;

import io.reactivex.Observable;

import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.data.db.ClearUserObserver;
import app.data.db.DbTaskDispatcher;
import app.data.db.InsertUserInfoObserver;
import observer.RxTransformers;
import app.push.BindAccountCallback;
import app.push.PushManager;
import app.push.UnbindAccountCallback;
import app.ui.PrefsUtil;
import app.ui.StringUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonWriter;
import com.oblatix.app.SMApplication;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.dto.response.TokenInfo;
import com.oblatix.app.entity.vo.UserInfo;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public class SessionManager {
    /**
     * In-memory session state; the setters and save methods mirror most of it to preferences.
     */
    public static int spaceId;
    public static String spaceName;
    public static String accessToken;
    public static String userMobile;
    public static long userId;

    /**
     * Splits a char in 0..255 into its two hex digits as byte values, e.g. 0x41 gives {4, 1} and
     * 0x0B gives {0, 11}, since a one-digit hex string leaves high at 0. Chars above 255 throw.
     */
    public static byte[] charToBytes(char contents) {
        if (contents < 0 || contents > 255) {
            throw new RuntimeException("Out of Boundary");
        }
        String hex = Integer.toHexString(contents);
        byte high = 0;
        byte low = 0;
        if (hex.length() > 1) {
            high = (byte) Integer.parseInt(hex.substring(0, 1), 16);
            low = (byte) Integer.parseInt(hex.substring(1, 2), 16);
        } else {
            low = (byte) Integer.parseInt(hex.substring(0, 1), 16);
        }
        byte[] arrCharToByte = {high, low};
        return arrCharToByte;
    }

    /**
     * Combines two values in 0..15 into one byte, e.g. 4 and 1 give 0x41. A high value above 7
     * wraps negative, e.g. 15 and 0 give -16.
     */
    public static byte packNibbles(byte valHi, byte valLo) {
        if (valHi < 0 || valHi > 15 || valLo < 0 || valLo > 15) {
            throw new RuntimeException("Out of Boundary");
        }
        return (byte) ((valHi << 4) | valLo);
    }

    /**
     * Wraps the throwable in Result.Failure, the boxed form Kotlin uses for a failed Result.
     */
    public static final Object toErrorResult(Throwable th) {
        return new Result.Failure(th);
    }

    /**
     * Returns intercepted() when the continuation is a ContinuationImpl and that call is non-null,
     * otherwise the continuation itself. Null input fails Kotlin's parameter check.
     */
    public static final <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        if (continuation == null) {
            Intrinsics.checkParameterIsNotNull(continuation, "$this$intercepted");
            throw null;
        }
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            Continuation<Object> intercepted = continuationImpl.intercepted();
            if (intercepted != null) {
                return (Continuation<T>) (Continuation) intercepted;
            }
        }
        return (Continuation<T>) (Continuation) continuation;
    }

    /**
     * Resolves against the application context in SMApplication.context.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(SMApplication.context, colorRes);
    }

    public static void setSpaceName(String name) {
        spaceName = name;
        PrefsUtil.putString("current_space_name", name);
    }

    /**
     * The guard makes repeat calls harmless, since EventBus throws when one subscriber registers
     * twice.
     */
    public static void registerSubscriber(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * apply() writes the preference asynchronously; the field is set at once.
     */
    public static void setSpaceId(int id) {
        spaceId = id;
        SharedPreferences sp = PrefsUtil.getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("current_space_id", id);
        editor.apply();
    }

    public static void unregisterSubscriber(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }


    /**
     * Uses a fresh Gson each call. Null becomes the JSON literal null. Otherwise the runtime class
     * drives serialization, so subclass fields are included. Writer IO failures surface as
     * JsonIOException.
     */
    public static String toJson(Object obj) {
        String output;
        Gson gsonInstance = new Gson();
        if (obj == null) {
            JsonNull object = JsonNull.INSTANCE;
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = gsonInstance.newJsonWriter(stringWriter);
                gsonInstance.toJson(object, jsonWriter);
                output = stringWriter.toString();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        } else {
            Class<?> objClass = obj.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter writer = gsonInstance.newJsonWriter(stringWriter);
                gsonInstance.toJson(obj, objClass, writer);
                output = stringWriter.toString();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        return output;
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isListEmpty(List list) {
        if (list == null) {
            return true;
        }
        return list.isEmpty();
    }

    /**
     * A null array counts as empty.
     */
    public static boolean isArrayEmpty(Object[] arrayObject) {
        if (arrayObject == null) {
            return true;
        }
        return arrayObject.length == 0;
    }

    /**
     * The observable emits the current text on subscribe, then each change; null input fails
     * Kotlin's parameter check.
     */
    public static final InitialValueObservable<CharSequence> textChanges(TextView textView) {
        if (textView == null) {
            Intrinsics.checkParameterIsNotNull(textView, "$this$textChanges");
            throw null;
        }
        return RxTextView.textChanges(textView);
    }

    /**
     * Starts the database delete of the signed-in user (before its id is cleared), clears the
     * in-memory session fields and their stored preferences, then starts a push-account unbind.
     */
    public static void clearSession() {
        // just() captures userId's current value, so the delete still gets the old id after the
        // field is zeroed below.
        Observable.just(userId).compose(RxTransformers.ioToMain).doOnNext(DbTaskDispatcher.deleteUserById).subscribe(new ClearUserObserver());
        userId = 0;
        spaceId = 0;
        spaceName = null;
        userMobile = null;
        accessToken = null;
        PrefsUtil.remove("user_id");
        PrefsUtil.remove("current_user_mobile");
        PrefsUtil.remove("access_token");
        // A fresh cloud push service is stored on the PushManager singleton before the unbind.
        PushManager pushManager = PushManager.Holder.INSTANCE;
        (pushManager.cloudPushService = PushServiceFactory.getCloudPushService()).unbindAccount(new UnbindAccountCallback(pushManager));
    }

    /**
     * Null input is ignored. The fields change at once, while the database insert, the push bind
     * and the preference writes finish later.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        userId = userInfo.id;
        userMobile = userInfo.mobile;
        Observable.just(userInfo).compose(RxTransformers.ioToMain).flatMap(DbTaskDispatcher.insertUser).subscribe(new InsertUserInfoObserver());
        PushManager pushManager = PushManager.Holder.INSTANCE;
        String mobile = userInfo.mobile;
        (pushManager.cloudPushService = PushServiceFactory.getCloudPushService()).bindAccount(mobile, new BindAccountCallback(pushManager, mobile));
        // This local shadows the static field but holds the same id.
        long userId = userInfo.id;
        SharedPreferences sp = PrefsUtil.getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("user_id", userId);
        editor.apply();
        String s = userInfo.mobile;
        PrefsUtil.putString("current_user_mobile", s);
    }

    /**
     * Smallest power of two not below base, for base from 1 to 2^30. E.g. 5: 4 has 29 leading
     * zeros, so 1<<3 = 8. For base 1: 0 has 32 leading zeros, so 1<<0 = 1.
     */
    public static int nextPowerOfTwo(int base) {
        return 1 << (32 - Integer.numberOfLeadingZeros(base - 1));
    }

    /**
     * User info is saved first. The token is stored only if present, so a missing token keeps any
     * earlier accessToken.
     */
    public static void saveLoginResult(LoginResult loginResult) {
        if (loginResult == null) {
            return;
        }
        UserInfo userInfo = loginResult.member;
        TokenInfo token = loginResult.token;
        saveUserInfo(userInfo);
        if (token != null) {
            String s = token.token;
            accessToken = s;
            PrefsUtil.putString("access_token", s);
        }
    }

    /**
     * Cancels the previous toast so messages don't queue up; duration 0 is Toast.LENGTH_SHORT.
     */
    public static void showToast(int stringRes) {
        Toast previous = toast;
        if (previous != null) {
            previous.cancel();
        }
        toast = Toast.makeText(SMApplication.context, StringUtils.getString(stringRes), 0);
        toast.show();
    }

    public static void showToast(String msg) {
        Toast previous = toast;
        if (previous != null) {
            previous.cancel();
        }
        toast = Toast.makeText(SMApplication.context, msg, 0);
        toast.show();
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally for the caller to handle.
     */
    public static void rethrowFatal(Throwable exception) {
        if (exception instanceof VirtualMachineError) {
            throw ((VirtualMachineError) exception);
        }
        if (exception instanceof ThreadDeath) {
            throw ((ThreadDeath) exception);
        }
        if (exception instanceof LinkageError) {
            throw ((LinkageError) exception);
        }
    }

    /**
     * Last shown toast, shared and replaced by both showToast overloads.
     */
    public static Toast toast = null;
}
