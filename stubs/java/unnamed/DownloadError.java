// Stand-in for the downloader library: why a download failed.
package unnamed;

public class DownloadError extends Exception {
    public DownloadError(Throwable cause) {
        super(cause);
    }
}
