package belvotia.videostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import unnamed.ThemesServer;

/**
 * Shared by the tests: waits for background work that reports on the main looper, and starts the
 * themes API stand-in with the proxy settings that route the app's fixed URL to it.
 */
public final class TestSupport {

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Serves the folder (one sub-folder a theme, one file a video) and points the app at it.
     */
    public static ThemesServer serveThemes(File folder) throws Exception {
        ThemesServer server = new ThemesServer(0, folder);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }
}
