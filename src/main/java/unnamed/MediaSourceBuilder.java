/*
 * Builds the playback pipeline for one URL and hands it to a VideoPlayer. prepare normalizes and
 * parses the URL, opens a data source through the overridable createDataSource, and feeds a single
 * extractor-based sample source to the video, audio and text renderers, with the player as
 * listener and its main handler carrying events. The renderers and the bandwidth meter then go to
 * player.onRenderers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;

/**
 * TargetApi only tells lint which API level to check against; it does not stop this class running
 * on older devices.
 */
@TargetApi(16)
public class MediaSourceBuilder {

    public final Context context;
    public final String url;
    public final String userAgent;
    public final int streamType;

    public MediaSourceBuilder(Context context, String userAgent, String url) {
        // Defaults to the music stream, which prepare passes to the audio renderer.
        this(context, userAgent, url, AudioManager.STREAM_MUSIC);
    }

    public MediaSourceBuilder(Context context, String userAgent, String url, int streamType) {
        this.url = url;
        this.userAgent = userAgent;
        this.context = context;
        this.streamType = streamType;
    }

    public void prepare(VideoPlayer player) {
        Uri uri = Uri.parse(UrlHelper.normalize(url));
        DefaultAllocator allocator = new DefaultAllocator(65536);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), player);
        DataSource dataSource = createDataSource(getContext(), bandwidthMeter, userAgent);
        // The buffer size argument is 1024 * 1024 * 16 = 16,777,216 bytes.
        ExtractorSampleSource videoSource = new ExtractorSampleSource(uri, dataSource, allocator, 1024 * 1024 * 16, player.getMainHandler(), player, 0);
        TrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(getContext(), videoSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L, player.getMainHandler(), player, 50);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(videoSource, MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player, AudioCapabilities.getCapabilities(getContext()), streamType);
        TextTrackRenderer textRenderer = new TextTrackRenderer(videoSource, player, player.getMainHandler().getLooper());
        // The fourth renderer slot is left empty
        player.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer, textRenderer, null}, bandwidthMeter);

    }

    /**
     * Being public and non-final, this lets a subclass supply a different data source; it gets the
     * bandwidth meter as listener and the user agent.
     */
    public DataSource createDataSource(Context context, EventListener listener, String user) {
        return new DefaultUriDataSource(context, listener, user, true);
    }

    public Context getContext() {
        return context;
    }


}
