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
        or p = new or();
        new MediaSourceBuilder(RuntimeEnvironment.getApplication(), "ua", " http://h/v.mp4 ").prepare(p);
        assertEquals(4, p.renderers.length);
        uv video = (uv) p.renderers[0];
        ur audio = (ur) p.renderers[1];
        assertSame(video.source, ((u10) p.renderers[2]).source);
        assertNull(p.renderers[3]);
        assertSame(video.source, audio.source);
        assertEquals(Uri.parse("http://h/v.mp4"), video.source.uri);
        e30 data = (e30) video.source.dataSource;
        assertSame(p.bandwidthMeter, data.listener);
        assertEquals("ua", data.userAgent);
        assertEquals(3, audio.streamType);
    }
}
