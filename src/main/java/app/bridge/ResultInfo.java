package app.bridge;

/**
 * Abstract accessors for a status code, retryable flag and retry count.
 */
public abstract class ResultInfo {

    public abstract int getStatusCode();

    public abstract boolean isRetryable();

    public abstract int getRetryCount();
}
