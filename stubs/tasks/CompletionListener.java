// Stand-in for Play services tasks' OnCompleteListener as used by the callback unregistering listener.
package tasks;

public interface CompletionListener {
    void unregisterCallback(TaskResult result);
}
