// Stand-in for the video engine's default (http/file) data source.
package unnamed;

import android.content.Context;

public class e30 implements y20 {
    public final Context context;
    public final j30 listener;
    public final String userAgent;
    public final boolean allowCrossProtocolRedirects;

    public e30(Context context, j30 listener, String userAgent, boolean allowCrossProtocolRedirects) {
        this.context = context;
        this.listener = listener;
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}
