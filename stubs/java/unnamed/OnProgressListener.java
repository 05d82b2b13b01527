// Stand-in for the downloader library: told of each chunk downloaded.
package unnamed;

public interface OnProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
