/*
 * Response body wrapper that takes length and type from the wrapped body and builds its source
 * lazily. The first source() call wraps the delegate's source in a DownloadProgressSource given
 * this body, buffers it and caches it. Later calls return the same stream, so one count covers all
 * reads.
 */
package app.update;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import userprofile.ProfileResultHandler;

import com.oblatix.app.protocol.update.DownloadProgressSource;

public class ProgressResponseBody extends ResponseBody {
        public BufferedSource bufferedSource;
        public final ResponseBody delegate;
        public final ProfileResultHandler listener;

        public ProgressResponseBody(ResponseBody delegate, ProfileResultHandler listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            // OkHttp returns -1 here when the length is unknown.
            return delegate.contentLength();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                BufferedSource source = delegate.source();
                DownloadProgressSource progressSource = new DownloadProgressSource(this, source);
                bufferedSource = Okio.buffer(progressSource);
            }
            return bufferedSource;
        }

}
