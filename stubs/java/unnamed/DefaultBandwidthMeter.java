// Stand-in for the video engine's bandwidth meter.
package unnamed;

import android.os.Handler;

public class DefaultBandwidthMeter implements EventListener {
    public final Handler handler;
    public final EventListener listener;

    /**
     * Only keeps its arguments; measures nothing.
     */
    public DefaultBandwidthMeter(Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
