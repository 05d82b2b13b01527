package unnamed;

import com.android.volley.VolleyError;

/**
 * A VolleyError subtype, built either empty or around a cause.
 */
public class RequestException extends VolleyError {
    public RequestException() {
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
