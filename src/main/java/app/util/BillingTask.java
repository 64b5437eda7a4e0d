/*
 * An abstract task whose execute runs three subclass hooks across two threads.
 */
package app.util;

import com.belritor.run.main.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A billing job in three steps: showProgress on the UI thread, connectBilling on a worker thread
 * (it may wait for the store), then onComplete on the UI thread.
 */
public abstract class BillingTask {
    /**
     * One static worker thread serves every task, so connectBilling calls run one at a time in the
     * order they were submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final MainActivity owner;

    public BillingTask(MainActivity owner) {
        this.owner = owner;
    }

    public abstract void showProgress();

    public abstract void connectBilling();

    public abstract void onComplete();

    /** Call on the UI thread. */
    public final void execute() {
        showProgress();
        WORKER.execute(() -> {
            connectBilling();
            // If connectBilling throws, this line is not reached and onComplete never runs.
            owner.runOnUiThread(this::onComplete);
        });
    }
}
