/*
 * Fetches a URL with a new OkHttpClient and streams the body into a file, reporting through the
 * update service's listener. download first sets the static DownloadState.currentHandler, so a
 * later download replaces it. It then builds a chain that runs the request and the copy on the io
 * scheduler and delivers the result or the error to the listener on the main thread. The
 * disposable it returns is the listener itself, and disposing it stops the chain.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.update.DownloadState;
import app.update.ProgressInterceptor;
import app.update.ServiceDownloadListener;
import app.update.ServiceHandlerHolder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import userprofile.ProfileResultHandler;

/**
 * Downloads a file on the io scheduler into dest. Progress goes through ProgressInterceptor to
 * the service's handler; the listener hears of failures.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static DisposableObserver<InputStream> download(String url, File dest, ServiceDownloadListener listener) {
        DownloadState.currentHandler = new ServiceHandlerHolder(listener.service);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(ProfileResultHandler.RESPONSE_BODY_STREAM))
                .build();
        return Observable.fromCallable(() -> {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    // A non-2xx status closes the response and throws, so the failure reaches the
                    // listener's onError and no error page is written into dest.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    return response.body();
                })
                .map(body -> save((InputStream) ProfileResultHandler.RESPONSE_BODY_STREAM.apply(body), dest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listener);
    }

    private static InputStream save(InputStream in, File dest) throws IOException {
        // Missing parent folders are created first; FileOutputStream truncates any file already at
        // dest, so an older download is overwritten.
        dest.getParentFile().mkdirs();
        try (InputStream source = in; OutputStream out = new FileOutputStream(dest)) {
            // Copies in 8 KiB chunks until read returns -1; try-with-resources closes both streams
            // even when a write fails.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return in;
    }
}
