// Stand-in for Play services tasks' Task implementation (minified name): l sets the result, k the failure;
// d and c add a success and a failure listener, each run on its executor once the task is complete.
package l4;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.tasks.FailureListener;

public class r_2<T> {
    /** OnSuccessListener. */
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public Object result;
    public Exception exception;
    public boolean complete;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    /**
     * Calling l or k again here overwrites the stored outcome, while Play services'
     * TaskCompletionSource throws once the task is complete.
     */
    public void l(Object value) {
        result = value;
        finish();
    }

    public void k(Exception error) {
        exception = error;
        finish();
    }

    public r_2<T> d(Executor executor, final SuccessListener listener) {
        return add(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    public r_2<T> c(Executor executor, final FailureListener listener) {
        return add(executor, () -> {
            if (exception != null) listener.onError(exception);
        });
    }

    private r_2<T> add(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    private void finish() {
        ArrayList<Runnable> now;
        synchronized (this) {
            complete = true;
            now = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable dispatch : now) dispatch.run();
    }
}
