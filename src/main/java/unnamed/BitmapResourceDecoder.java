/*
 * Turns the frame a GifDecoder hands back into a Bitmap resource for Glide. handles accepts every
 * decoder, and decode ignores the requested width and height, taking the bitmap from getNextFrame
 * and wrapping it with the shared bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class BitmapResourceDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(GifDecoder source, Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(
            GifDecoder source, int width, int height, Options options) {
        // The bitmap is used at whatever size getNextFrame() returns.
        Bitmap bitmap = source.getNextFrame();
        // Glide's obtain returns null for a null bitmap, so a missing frame gives decode no
        // resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
