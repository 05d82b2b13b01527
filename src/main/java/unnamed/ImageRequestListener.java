package unnamed;

/**
 * Callbacks for a network request: failure, completion, or completion followed by an action.
 */
public interface ImageRequestListener {
    public void onRequestError(NetworkRequest<?> url, RequestError ex);

    public void onRequestComplete(NetworkRequest<?> url, NetworkResponse<?> result);

    public void onRequestCompleteWithAction(NetworkRequest<?> rQueue, NetworkResponse<?> out, Runnable action);
}
