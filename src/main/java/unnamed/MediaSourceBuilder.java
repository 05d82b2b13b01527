package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;

/**
 * The annotation only silences lint; callers must check the API level themselves.
 */
@TargetApi(16)
public class MediaSourceBuilder {

    public final Context context;
    public final String url;
    public final String userAgent;
    public final int maxRetries;

    public MediaSourceBuilder(Context context, String userAgent, String url) {
        // Defaults maxRetries to 3.
        this(context, userAgent, url, 3);
    }

    public MediaSourceBuilder(Context context, String userAgent, String url, int maxRetries) {
        this.url = url;
        this.userAgent = userAgent;
        this.context = context;
        this.maxRetries = maxRetries;
    }

    public void prepare(or player) {
        // The raw url passes through cs.a before parsing.
        Uri videoUri = Uri.parse(cs.a(url));
        Uri uri = videoUri;
        b30 allocator = new b30(65536);
        c30 bandwidthMeter = new c30(player.E(), player);
        y20 dataSource = createDataSource(getContext(), bandwidthMeter, userAgent);
        by videoSource = new by(uri, dataSource, allocator, 1024 * 1024 * 16, player.E(), player, 0);
        cw videoRenderer = new uv(getContext(), videoSource, rv.a, 1, 5000L, player.E(), player, 50);
        // maxRetries is used only by the audio renderer.
        ur audioRenderer = new ur(videoSource, rv.a, null, true, player.E(), player, ew.a(getContext()), maxRetries);
        u10 textRenderer = new u10(videoSource, player, player.E().getLooper());
        // The fourth renderer slot is left empty
        player.M(new cw[]{videoRenderer, audioRenderer, textRenderer, null}, bandwidthMeter);

    }

    /**
     * Public and non-final, so subclasses can supply a different data source.
     */
    public y20 createDataSource(Context context, j30 listener, String user) {
        return new e30(context, listener, user, true);
    }

    public Context getContext() {
        return context;
    }


}
