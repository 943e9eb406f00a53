/*
 * Declares only the progress callback that HttpRequest.execute calls once a download has finished.
 */
package com.solmelio.gansu.common.net.download;

public class DownloadManager {

    public static class DownloadTask {

        public interface ProgressListener {
            void onProgress(long bytesRead, long contentLength, boolean done);
        }
    }
}
