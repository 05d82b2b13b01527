package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

public class RequestQueueFactory {

    /**
     * A null stack selects the default network stack for the running SDK.
     */
    public static rg newQueue(Context context) {
        return createQueue(context, null);
    }

    public static rg startQueue(Context context, kg delivery) {
        // The cache sits under the app cache directory, so clearing app cache also clears it.
        File cacheDir = new File(context.getCacheDir(), "volley");

        rg queue = new rg(new dh(cacheDir), delivery);
        // d() runs before the queue is returned.
        queue.d();

        return queue;
    }

    public static rg createQueue(Context context, ah stack) {
        bh network;

        if (stack == null) {
            // Only devices below SDK 9 use AndroidHttpClient.
            if (Build.VERSION.SDK_INT >= 9) {
                network = new bh(new ih());
            } else {
                // Falls back to "volley/0" when the package lookup fails. Otherwise the user agent
                // is "<package>/<versionCode>".
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                network = new bh(new eh(AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            // A caller-supplied stack is used as is, on any SDK level.
            network = new bh(stack);
        }

        return startQueue(context, network);
    }
}
