// Stand-in for the video engine's audio renderer.
package unnamed;

import android.os.Handler;

public class ur extends cw {
    public final by source;
    public final rv codecSelector;
    public final Object drmSessionManager;
    public final boolean playClearSamplesWithoutKeys;
    public final Handler handler;
    public final j30 listener;
    public final ew audioCapabilities;
    public final int streamType;

    public ur(by source, rv codecSelector, Object drmSessionManager, boolean playClearSamplesWithoutKeys, Handler handler, j30 listener, ew audioCapabilities, int streamType) {
        this.source = source;
        this.codecSelector = codecSelector;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.handler = handler;
        this.listener = listener;
        this.audioCapabilities = audioCapabilities;
        this.streamType = streamType;
    }
}
