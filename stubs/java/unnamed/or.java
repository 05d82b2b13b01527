// Stand-in for the video engine's player.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The player: holds its event handler and the renderers it is handed.
 */
public class or implements j30 {

    public final Handler handler = new Handler(Looper.myLooper());
    public cw[] renderers;
    public c30 bandwidthMeter;

    /**
     * The event handler, on the looper the player was created on.
     */
    public Handler E() {
        return handler;
    }

    public void M(cw[] renderers, c30 bandwidthMeter) {
        this.renderers = renderers;
        this.bandwidthMeter = bandwidthMeter;
    }
}
