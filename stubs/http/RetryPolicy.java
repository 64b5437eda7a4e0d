// Stand-in for Volley's DefaultRetryPolicy: the time one try may take.
package http;

/**
 * Only the timeout of one try is held, with no retry count or backoff multiplier as Volley's
 * DefaultRetryPolicy has.
 */
public class RetryPolicy {
    public final int timeoutMs;

    public RetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
