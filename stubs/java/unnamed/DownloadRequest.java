// Stand-in for the downloader library: one download of a URL to dirPath/fileName on a background thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public volatile boolean cancelled;
    public OnStartListener startListener;
    public OnPauseListener pauseListener;
    public OnCancelListener cancelListener;
    public OnProgressListener progressListener;
    /** Listeners run on the main thread. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return this;
    }

    public void setOnStartListener(OnStartListener listener) {
        startListener = listener;
    }

    /**
     * Stored but never called: this stub has no way to pause, whereas the library reports pauses
     * through it.
     */
    public void setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /** Starts the download and returns its id for VideoDownloader.cancel. */
    public int startDownload(final OnCompleteListener listener) {
        final int id = ++VideoDownloader.nextId;
        VideoDownloader.running.put(id, this);
        new Thread(() -> {
            mainHandler.post(() -> startListener.onStart());
            File file = new File(dirPath, fileName);
            DownloadError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code >= 400) throw new IOException("HTTP " + code);
                    long total = connection.getContentLengthLong();
                    new File(dirPath).mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final ProgressInfo info = new ProgressInfo(done, total);
                            mainHandler.post(() -> progressListener.onProgress(info));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                error = new DownloadError(e);
            }
            VideoDownloader.running.remove(id);
            if (cancelled || error != null) file.delete();
            final DownloadError result = error;
            mainHandler.post(() -> {
                if (cancelled) cancelListener.onCancel();
                else if (result != null) listener.onError(result);
                else listener.onComplete();
            });
        }).start();
        return id;
    }
}
