// Stand-in for the downloader library: bytes downloaded so far and the Content-Length total (-1 when unknown).
package unnamed;

public class ProgressInfo {
    public long bytesDownloaded;
    public long totalBytes;

    public ProgressInfo(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }
}
