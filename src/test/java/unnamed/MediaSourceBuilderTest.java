/*
 * Builds a media source for an HTTP video and checks what prepare hands to a VideoPlayer. It
 * expects video, audio and text renderers sharing one source, an empty fourth slot, and a data
 * source that reports to the player's bandwidth meter.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceBuilderTest {

    @Test
    public void prepareHandsPlayerRenderersAndMeter() {
        VideoPlayer p = new VideoPlayer();
        // The URL is passed with spaces around it and the Uri checked below has none, so the
        // builder trims it.
        new MediaSourceBuilder(RuntimeEnvironment.getApplication(), "ua", " http://h/v.mp4 ").prepare(p);
        assertEquals(4, p.renderers.length);
        MediaCodecVideoTrackRenderer video = (MediaCodecVideoTrackRenderer) p.renderers[0];
        MediaCodecAudioTrackRenderer audio = (MediaCodecAudioTrackRenderer) p.renderers[1];
        assertSame(video.source, ((TextTrackRenderer) p.renderers[2]).source);
        assertNull(p.renderers[3]);
        assertSame(video.source, audio.source);
        assertEquals(Uri.parse("http://h/v.mp4"), video.source.uri);
        DefaultUriDataSource data = (DefaultUriDataSource) video.source.dataSource;
        assertSame(p.bandwidthMeter, data.listener);
        assertEquals("ua", data.userAgent);
        assertEquals(3, audio.streamType);
    }
}
