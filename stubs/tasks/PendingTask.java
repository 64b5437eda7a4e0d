// Stand-in for Play services tasks' Task / TaskCompletionSource pair (a result or a failure set once).
package tasks;

public class PendingTask<T> {
    public Exception exception;
    public boolean complete;
    public boolean canceled;

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
    }
}
