// Stand-in for the video engine's video renderer.
package unnamed;

import android.content.Context;
import android.os.Handler;

public class uv extends cw {
    public final Context context;
    public final by source;
    public final rv codecSelector;
    public final int scalingMode;
    public final long allowedJoiningTimeMs;
    public final Handler handler;
    public final j30 listener;
    public final int maxDroppedFrames;

    public uv(Context context, by source, rv codecSelector, int scalingMode, long allowedJoiningTimeMs, Handler handler, j30 listener, int maxDroppedFrames) {
        this.context = context;
        this.source = source;
        this.codecSelector = codecSelector;
        this.scalingMode = scalingMode;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.handler = handler;
        this.listener = listener;
        this.maxDroppedFrames = maxDroppedFrames;
    }
}
