/*
 * A Glide transformation that hands back the same resource and adds nothing to the disk cache key.
 * One shared instance serves every type T.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class EmptyTransformation<T> implements Transformation<T> {
    public static final Transformation<?> EMPTY_TRANSFORMATION = new EmptyTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> EmptyTransformation<T> getInstance() {
        // The unchecked cast holds because transform never reads or builds a T. It only returns
        // the resource it was given.
        return (EmptyTransformation<T>) EMPTY_TRANSFORMATION;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                               int outHeight) {
        return resource;
    }

    /**
     * With the digest left untouched, applying this transformation gives the same cache key as
     * applying none.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
