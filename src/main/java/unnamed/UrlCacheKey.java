/*
 * Glide cache key for an image address given as either a URL or a string, plus request headers.
 * Exactly one of url and stringUrl is set, and toStringUrl turns either into the text that drives
 * equality, hashing and the disk key. The disk key bytes hold only that text, while equals also
 * compares headers. The encoded string, the URL built from it, the key bytes and the hash are each
 * computed on first use and then kept.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlCacheKey implements Key {

    public final Headers headers;
    public final URL url;
    public final String stringUrl;

    public String safeStringUrl;
    public URL safeUrl;
    /**
     * Filled lazily by getCacheKeyBytes. Concurrent first calls may each build it, but they always
     * produce the same bytes.
     */
    public volatile byte[] cache;
    /**
     * 0 marks "not computed yet", so a key whose real hash is 0 recomputes it on every call.
     */
    public int hash;

    public UrlCacheKey(String stringUrl) {
        this(stringUrl, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers headers) {
        Preconditions.checkNotNull(url);
        this.url = url;
        this.stringUrl = null;
        Preconditions.checkNotNull(headers);
        this.headers = headers;
    }

    public UrlCacheKey(String stringUrl, Headers headers) {
        this.url = null;
        Preconditions.checkNotEmpty(stringUrl);
        this.stringUrl = stringUrl;
        Preconditions.checkNotNull(headers);
        this.headers = headers;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the address text goes into the digest, so two keys that differ only in headers
        // produce the same disk key.
        messageDigest.update(getCacheKeyBytes());
    }

    public String toStringUrl() {
        if (stringUrl != null) {
            return stringUrl;
        }
        URL unsafeURL = this.url;
        Preconditions.checkNotNull(unsafeURL);
        return unsafeURL.toString();
    }

    public final byte[] getCacheKeyBytes() {
        if (cache == null) {
            cache = toStringUrl().getBytes(Key.CHARSET);
        }
        return cache;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            // A key built from a URL equals one built from a string with the same text and
            // headers.
            return toStringUrl().equals(other.toStringUrl()) && headers.equals(other.headers);
        }
        return false;
    }

    public final String getSafeUrl() {
        if (TextUtils.isEmpty(safeStringUrl)) {
            String unsafeStringUrl = stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                URL unsafeUrl = this.url;
                Preconditions.checkNotNull(unsafeUrl);
                unsafeStringUrl = unsafeUrl.toString();
            }
            // Characters outside the allowed set are percent-encoded. For example, a space becomes
            // "%20", while ':' and '/' are kept. '%' is also kept, so sequences that are already
            // encoded are not encoded twice.
            safeStringUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return safeStringUrl;
    }

    public final URL getCachedUrl() throws MalformedURLException {
        if (safeUrl == null) {
            safeUrl = new URL(getSafeUrl());
        }
        return safeUrl;
    }

    public URL toURL() throws MalformedURLException {
        return getCachedUrl();
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            // Mixes the URL text hash with the headers hash in the usual 31-multiplier pattern.
            hash = toStringUrl().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        return toStringUrl();
    }
}
