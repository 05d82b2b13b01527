// Stand-in for the downloader library: told when a download ends, saved or failed.
package unnamed;

public interface OnCompleteListener {
    void onComplete();

    void onError(DownloadError error);
}
