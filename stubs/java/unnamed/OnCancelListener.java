// Stand-in for the downloader library: told when a download has been cancelled.
package unnamed;

public interface OnCancelListener {
    void onCancel();
}
