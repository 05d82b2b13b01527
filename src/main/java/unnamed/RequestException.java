package unnamed;

/**
 * Offers only a no-argument constructor and one that wraps a cause.
 */
public class RequestException extends xg {
    public RequestException() {
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
