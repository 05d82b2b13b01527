package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements am<Uri, InputStream> {

    /**
     * Scheme matching is case-sensitive, so "HTTP" is not handled. A URI with no scheme yields
     * null, which is not in the set.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final am<tl, InputStream> urlLoader;

    public UriModelLoader(am<tl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public am.a<InputStream> a(Uri uri, int width, int height, oi options) {
        // Passes the URI through as its full string form; width, height and options are forwarded
        // unchanged.
        return urlLoader.a(new tl(uri.toString()), width, height, options);
    }

    @Override
    public boolean b(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class UriLoaderFactory implements bm<Uri, InputStream> {

        @Override
        public am<Uri, InputStream> b(em multiFactory) {
            // Builds the delegate from the factory's loader for tl to InputStream.
            return new UriModelLoader(multiFactory.d(tl.class, InputStream.class));
        }

    }
}
