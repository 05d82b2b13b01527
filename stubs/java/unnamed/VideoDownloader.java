// Stand-in for the downloader library: entry point that creates, tracks and cancels downloads.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoDownloader {
    /** Running downloads by id. */
    public static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    public static int nextId;
    /** Number of completed downloads recorded so far. */
    public static int completedDownloads;

    public static DownloadRequest createRequest(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    /** Stops the download with this id; its cancel listener runs once it has stopped. */
    public static void cancel(int id) {
        DownloadRequest request = running.get(id);
        if (request != null) request.cancelled = true;
    }

    public static void recordDownload(int count) {
        completedDownloads += count;
    }
}
