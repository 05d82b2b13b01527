// Stand-in for the video engine's extractor sample source.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public class by {
    public final Uri uri;
    public final y20 dataSource;
    public final b30 allocator;
    public final int bufferSize;
    public final Handler handler;
    public final j30 listener;
    public final int eventSourceId;

    public by(Uri uri, y20 dataSource, b30 allocator, int bufferSize, Handler handler, j30 listener, int eventSourceId) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.bufferSize = bufferSize;
        this.handler = handler;
        this.listener = listener;
        this.eventSourceId = eventSourceId;
    }
}
