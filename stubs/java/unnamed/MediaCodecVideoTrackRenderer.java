// Stand-in for the video engine's video renderer.
package unnamed;

import android.content.Context;
import android.os.Handler;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public final Context context;
    public final ExtractorSampleSource source;
    public final MediaCodecSelector codecSelector;
    public final int scalingMode;
    public final long allowedJoiningTimeMs;
    public final Handler handler;
    public final EventListener listener;
    public final int maxDroppedFrames;

    /**
     * Only keeps its arguments: no frames are decoded or shown, unlike the engine's video
     * renderer.
     */
    public MediaCodecVideoTrackRenderer(Context context, ExtractorSampleSource source, MediaCodecSelector codecSelector, int scalingMode, long allowedJoiningTimeMs, Handler handler, EventListener listener, int maxDroppedFrames) {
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
