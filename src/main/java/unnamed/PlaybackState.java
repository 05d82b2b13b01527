/*
 * Holds mutable playback flags and the current item for a player. All three flags start false and
 * the item null until set, and the setters store values with no checks or ordering between them.
 */
package unnamed;

public class PlaybackState {

    public boolean prepared;
    public boolean ended;
    public boolean paused;
    public DownloadError currentItem;

    public DownloadError getCurrentItem() {
        return currentItem;
    }



    public boolean isPrepared() {
        return prepared;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public void setCurrentItem(DownloadError currentItem) {
        this.currentItem = currentItem;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
