// Stand-in for androidx.arch.core's DefaultTaskExecutor (background executor plus lazy main handler).
package app.main;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorDelegate {
    public final Object lock = new Object();
    public final Executor executor = Executors.newFixedThreadPool(4);
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        // Plain Handler here; DefaultTaskExecutor makes an asynchronous one.
        return new Handler(looper);
    }
}
