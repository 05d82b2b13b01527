// Stand-in for the video engine's bandwidth meter.
package unnamed;

import android.os.Handler;

public class c30 implements j30 {
    public final Handler handler;
    public final j30 listener;

    public c30(Handler handler, j30 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
