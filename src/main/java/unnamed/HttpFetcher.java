/*
 * Blocking GET helper that reads a whole response into memory and returns it decoded as UTF-8, or
 * null when anything fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    /** GETs the URL and returns the body as UTF-8 text, or null on any failure. */
    public String fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Statuses of 400 and above return null before any read, since
            // HttpURLConnection.getInputStream throws for them.
            if (conn.getResponseCode() >= 400) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads 8192-byte chunks until read returns -1. The whole body is buffered, so its
            // size is bounded only by memory.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any exception, including a malformed URL or a broken read, becomes null. An empty
            // body comes back as "", which is distinct from failure.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
