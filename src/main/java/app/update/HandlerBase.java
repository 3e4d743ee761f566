/*
 * Main-looper handler that turns raw byte counts into whole-percent steps. For what 1 it reads a
 * DownloadProgress from msg.obj. Only when the percent differs from the service's stored state
 * does it forward a what 0 message, with both byte counts, to the service's handler. This limits
 * forwarded updates to one per percent. Reaching the total tells the service the download
 * finished. The owner is cast to ServiceHandlerHolder, so it must be one.
 */
package app.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblatix.app.protocol.update.AppUpdateService;

public abstract class HandlerBase {
    public static class ProgressHandler extends Handler {
        public HandlerBase owner;

        public ProgressHandler(HandlerBase owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        // 将下载字节数换算为百分比, 变化时通知服务; 下载完成时结束服务中的下载
        @Override
        public void handleMessage(Message msg) {
            HandlerHolder holder = (HandlerHolder) owner;
            if (msg.what == 1) {
                DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
                long bytesRead = downloadProgress.bytesRead;
                long total = downloadProgress.totalBytes;
                ServiceHandlerHolder serviceHolder = (ServiceHandlerHolder) holder;
                // 100L keeps the multiplication in long. For example, 300 of 1200 bytes gives
                // 30000 / 1200 = 25.
                int progress = (int) (100L * bytesRead / total);
                AppUpdateService service = serviceHolder.service;
                if (service.state != progress) {
                    service.state = progress;
                    Message message = new Message();
                    message.what = 0;
                    Bundle data = new Bundle();
                    data.putLong("download_progress", bytesRead);
                    data.putLong("download_total", total);
                    message.setData(data);
                    service.handler.sendMessage(message);
                }
                if (bytesRead == total) {
                    serviceHolder.service.notifyDownloadFinished();
                }
            }
        }
    }
}
