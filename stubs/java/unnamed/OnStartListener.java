// Stand-in for the downloader library: told when a download starts.
package unnamed;

public interface OnStartListener {
    void onStart();
}
