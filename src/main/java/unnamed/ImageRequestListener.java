/*
 * Callbacks for the outcome of a Volley image request: an error, a completed response, or a
 * completed response that comes with a Runnable.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ImageRequestListener {
    public void onRequestError(Request<?> request, VolleyError ex);

    public void onRequestComplete(Request<?> request, Response<?> result);

    public void onRequestCompleteWithAction(Request<?> request, Response<?> result, Runnable action);
}
