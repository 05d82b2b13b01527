// Stand-in for the video engine's text renderer.
package unnamed;

import android.os.Looper;

public class TextTrackRenderer extends TrackRenderer {
    public final ExtractorSampleSource source;
    public final EventListener output;
    public final Looper looper;

    /**
     * Only keeps its arguments; no text is rendered.
     */
    public TextTrackRenderer(ExtractorSampleSource source, EventListener output, Looper looper) {
        this.source = source;
        this.output = output;
        this.looper = looper;
    }
}
