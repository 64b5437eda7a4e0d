// Stand-in for AdMob's shared background executor holder.
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
