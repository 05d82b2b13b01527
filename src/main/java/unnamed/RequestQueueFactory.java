/*
 * Creates and starts Volley request queues backed by a disk cache. newQueue calls createQueue with
 * no stack, which picks an HTTP stack by platform version or wraps the given one. startQueue then
 * pairs that network with the cache and starts the queue.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueFactory {

    public static RequestQueue newQueue(Context context) {
        return createQueue(context, null);
    }

    public static RequestQueue startQueue(Context context, Network delivery) {
        // The cache lives in a "volley" folder under the app cache directory, so every queue made
        // here shares it.
        File cacheDir = new File(context.getCacheDir(), "volley");

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), delivery);
        // start() runs before the queue is returned.
        queue.start();

        return queue;
    }

    public static RequestQueue createQueue(Context context, BaseHttpStack stack) {
        BasicNetwork network;

        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                network = new BasicNetwork(new HurlStack());
            } else {
                // This value is kept if the package lookup fails; otherwise it becomes the package
                // name and version code, so version code 12 gives "<package>/12".
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            network = new BasicNetwork(stack);
        }

        // The queue comes back already started, so requests added to it are dispatched at once.
        return startQueue(context, network);
    }
}
