// Stand-in for the video engine's extractor sample source.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public class ExtractorSampleSource {
    public final Uri uri;
    public final DataSource dataSource;
    public final DefaultAllocator allocator;
    public final int bufferSize;
    public final Handler handler;
    public final EventListener listener;
    public final int eventSourceId;

    /**
     * Only keeps its arguments; nothing is read or extracted from the uri.
     */
    public ExtractorSampleSource(Uri uri, DataSource dataSource, DefaultAllocator allocator, int bufferSize, Handler handler, EventListener listener, int eventSourceId) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.bufferSize = bufferSize;
        this.handler = handler;
        this.listener = listener;
        this.eventSourceId = eventSourceId;
    }
}
