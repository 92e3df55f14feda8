/*
 * Callback run once per completed task, whatever its outcome, with that task.
 */
package tasks.listeners;

/**
 * Called when a task completes, whether it succeeded, failed or was canceled.
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);

}
