// Stand-in for the video engine's text renderer.
package unnamed;

import android.os.Looper;

public class u10 extends cw {
    public final by source;
    public final j30 output;
    public final Looper looper;

    public u10(by source, j30 output, Looper looper) {
        this.source = source;
        this.output = output;
        this.looper = looper;
    }
}
