/*
 * Runs Volley queues made by RequestQueueFactory against a local HTTP server and against a stack
 * that refuses every URL. send queues one string request and waits until its success or error
 * lands in got. It then stops the queue so its threads end before the next test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import belvotia.videostatus.TestSupport;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Volley queues from RequestQueueFactory, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueFactoryTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One slot shared by both listeners in send: it holds either the response string or the
     * VolleyError, whichever arrives.
     */
    final Object[] got = new Object[1];

    Object send(RequestQueue queue, String url) {
        queue.add(new StringRequest(url, r -> got[0] = r, e -> got[0] = e));
        TestSupport.idleUntil(() -> got[0] != null);
        queue.stop();
        return got[0];
    }

    @Test
    public void newQueueCompletesRequestWithCacheInAppCache() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The declared length 2 matches the two bytes of "ok", so the body is complete once
            // they are written.
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("ok".getBytes());
            x.close();
        });
        server.start();
        try {
            assertEquals("ok", send(RequestQueueFactory.newQueue(ctx),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            // newQueue keeps its disk cache in a volley folder under the app's cache directory.
            assertTrue(new File(ctx.getCacheDir(), "volley").isDirectory());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void givenStackIsUsed() {
        // HurlStack passes every URL through this rewriter, and a null result makes it fail before
        // connecting with a message starting "URL blocked". That message proves the given stack
        // was used, and port 1 is never contacted.
        Exception e = (Exception) send(RequestQueueFactory.createQueue(ctx, new HurlStack(u -> null)),
                "http://127.0.0.1:1/");
        assertTrue(e.getCause().getMessage().startsWith("URL blocked"));
    }
}
