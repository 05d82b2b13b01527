// Stand-in for the video engine's player.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The player: holds its event handler and the renderers it is handed.
 */
public class VideoPlayer implements EventListener {

    public final Handler handler = new Handler(Looper.myLooper());
    public TrackRenderer[] renderers;
    public DefaultBandwidthMeter bandwidthMeter;

    /**
     * The event handler, on the looper the player was created on.
     */
    public Handler getMainHandler() {
        return handler;
    }

    public void onRenderers(TrackRenderer[] renderers, DefaultBandwidthMeter bandwidthMeter) {
        this.renderers = renderers;
        this.bandwidthMeter = bandwidthMeter;
    }
}
