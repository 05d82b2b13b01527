// Stand-in for the downloader library: told when a download is paused.
package unnamed;

public interface OnPauseListener {
    void onPause();
}
