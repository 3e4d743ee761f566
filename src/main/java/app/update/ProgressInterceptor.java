/*
 * OkHttp interceptor that passes each request on unchanged and replaces the response body with a
 * ProgressResponseBody holding the listener. Bytes are therefore counted as the caller reads the
 * body, not during the network call itself.
 */
package app.update;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import userprofile.ProfileResultHandler;

/**
 * 包装响应体以监听下载进度
 */
public final class ProgressInterceptor implements Interceptor {
    public final ProfileResultHandler progressListener;

    public ProgressInterceptor(ProfileResultHandler progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        ProfileResultHandler listener = progressListener;
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder()
            .body(new ProgressResponseBody(originalResponse.body(), listener))
            .build();
    }
}
