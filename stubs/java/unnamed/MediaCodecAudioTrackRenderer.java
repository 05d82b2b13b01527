// Stand-in for the video engine's audio renderer.
package unnamed;

import android.os.Handler;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    public final ExtractorSampleSource source;
    public final MediaCodecSelector codecSelector;
    public final Object drmSessionManager;
    public final boolean playClearSamplesWithoutKeys;
    public final Handler handler;
    public final EventListener listener;
    public final AudioCapabilities audioCapabilities;
    public final int streamType;

    /**
     * Only keeps its arguments: nothing is decoded or played, unlike the engine's audio renderer.
     */
    public MediaCodecAudioTrackRenderer(ExtractorSampleSource source, MediaCodecSelector codecSelector, Object drmSessionManager, boolean playClearSamplesWithoutKeys, Handler handler, EventListener listener, AudioCapabilities audioCapabilities, int streamType) {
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
