package unnamed;

import android.graphics.Bitmap;

/**
 * Accepts every source and ignores the requested width and height.
 */
public final class BitmapResourceDecoder implements qi<bi, Bitmap> {
    public final rk bitmapPool;

    public BitmapResourceDecoder(rk bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean b(bi source, oi options) {
        // No check is made on the source or the options; every source is accepted.
        return true;
    }

    @Override
    public ik<Bitmap> a(
            bi bisr, int width, int height, oi options) {
        bi bitmapServiceReference = bisr;
        // The bitmap is used at whatever size b() returns.
        Bitmap bitmap = bitmapServiceReference.b();
        return ym.e(bitmap, bitmapPool);
    }
}
