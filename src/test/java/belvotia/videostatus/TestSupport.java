/*
 * Static helpers for the Robolectric tests. idleUntil polls the main looper while real background
 * threads finish. keepExternalStorage and readShared let tests open the FileProvider Uris the app
 * hands out. serveThemes starts a ThemesServer and routes plain HTTP requests through it as a
 * proxy.
 */
package belvotia.videostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ThemesServer;
import unnamed.VideoUtils;

/**
 * Shared by the tests: waits for background work that reports on the main looper, and starts the
 * themes API stand-in with the proxy settings that route the app's fixed URL to it.
 */
public final class TestSupport {

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each idle, so a condition that
        // already holds returns after a single idle pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // The short sleep gives the background threads time to progress before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Keeps the external storage at the one that VideoUtils.videoDir was made from, as on a
     * device, so that the FileProvider's root holds the download folder.
     */
    public static void keepExternalStorage() {
        // Must run before any content Uri is built or read, since the provider's root is taken
        // from this directory.
        ShadowEnvironment.setExternalStorageDirectory(new File(VideoUtils.videoDir).getParentFile().toPath());
    }

    /**
     * Reads a shared video's content Uri through the content resolver, as a receiving app would,
     * and gives the number of bytes read.
     */
    public static int readShared(Uri uri) throws Exception {
        int length = 0;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Counts one byte per read call; the files used here are 100 and 30000 bytes.
            while (in.read() != -1) {
                length++;
            }
        }
        return length;
    }

    /**
     * Serves the folder (one sub-folder a theme, one file a video) and points the app at it.
     */
    public static ThemesServer serveThemes(File folder) throws Exception {
        // The port is read back with getPort after start, and both the tests' base URLs and the
        // proxy setting use it.
        ThemesServer server = new ThemesServer(0, folder);
        server.start();
        // These JVM-wide properties send plain http requests for other hosts to the local server,
        // and they stay set for later tests in the same JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }
}
