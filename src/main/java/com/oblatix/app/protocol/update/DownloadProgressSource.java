/*
 * Okio source wrapper that counts bytes as a download body is read and reports progress. Each read
 * adds to totalBytesRead. When DownloadState.currentHandler is set, the read fills the shared
 * DownloadState.progress object and sends it as message 1 through the holder's handler. The total
 * comes from the wrapped body's contentLength on every call.
 */
package com.oblatix.app.protocol.update;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import app.update.DownloadProgress;
import app.update.DownloadState;
import app.update.HandlerBase;
import app.update.HandlerHolder;
import app.update.ProgressResponseBody;

import java.io.IOException;
import java.util.Objects;

import userprofile.ProfileResultHandler;


public class DownloadProgressSource extends ForwardingSource {

    public long totalBytesRead = 0;
    public final ProgressResponseBody sourceInfo;

    public DownloadProgressSource(ProgressResponseBody response, Source delegate) {
        super(delegate);
        this.sourceInfo = response;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // -1 marks end of stream and adds nothing. For example, a read of 8192 then a read of -1
        // leaves totalBytesRead at 8192, and only the second call reports done.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        ProfileResultHandler listener = sourceInfo.listener;
        long totalBytes = sourceInfo.delegate.contentLength();
        boolean done = bytesRead == -1;
        Objects.requireNonNull(listener);
        String.format("%d%% done\n", (100 * totalBytesRead) / totalBytes);
        HandlerBase handler = DownloadState.currentHandler;
        if (handler != null) {
            // The same progress object is reused on every read, so a receiver sees the latest
            // values rather than a per-read snapshot.
            DownloadProgress progressMsg = DownloadState.progress;
            progressMsg.bytesRead = totalBytesRead;
            progressMsg.totalBytes = totalBytes;
            progressMsg.finished = done;
            ((HandlerHolder) handler).handler.obtainMessage(1, progressMsg).sendToTarget();
        }
        return bytesRead;
    }
}
