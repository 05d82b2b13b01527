// Stand-in for the video engine's default (http/file) data source.
package unnamed;

import android.content.Context;

public class DefaultUriDataSource implements DataSource {
    public final Context context;
    public final EventListener listener;
    public final String userAgent;
    public final boolean allowCrossProtocolRedirects;

    /**
     * Only keeps its arguments; nothing is opened or read.
     */
    public DefaultUriDataSource(Context context, EventListener listener, String userAgent, boolean allowCrossProtocolRedirects) {
        this.context = context;
        this.listener = listener;
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}
