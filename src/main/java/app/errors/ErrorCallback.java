/*
 * A no-argument hook: implementers learn that a task failed, not why.
 */
package app.errors;

/** Told when a task it waits on has failed. */
public interface ErrorCallback {
    void onFailure();
}
