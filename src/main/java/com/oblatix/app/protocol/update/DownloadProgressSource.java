package com.oblatix.app.protocol.update;

import app.update.DownloadProgress;
import app.update.DownloadState;
import app.update.HandlerBase;
import app.update.ProgressHandler;
import app.update.ProgressResponseBody;

import java.io.IOException;
import java.util.Objects;

import userprofile.ProfileResultHandler;

import w6.d_2;
import w6.i_2;
import w6.v_2;

public class DownloadProgressSource extends i_2 {

    public long totalBytesRead = 0;
    public final ProgressResponseBody sourceInfo;

    public DownloadProgressSource(ProgressResponseBody response, v_2 delegate) {
        super(delegate);
        this.sourceInfo = response;
    }

    @Override
    public long read(d_2 sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        ProfileResultHandler listener = sourceInfo.listener;
        long totalBytes = sourceInfo.responseBody.contentLength();
        boolean done = bytesRead == -1;
        Objects.requireNonNull(listener);
        String.format("%d%% done\n", (100 * totalBytesRead) / totalBytes);
        HandlerBase handler = DownloadState.currentHandler;
        if (handler != null) {
            DownloadProgress progressMsg = DownloadState.progress;
            progressMsg.bytesRead = totalBytesRead;
            progressMsg.totalBytes = totalBytes;
            progressMsg.finished = done;
            ((ProgressHandler) handler).handler.obtainMessage(1, progressMsg).sendToTarget();
        }
        return bytesRead;
    }
}
