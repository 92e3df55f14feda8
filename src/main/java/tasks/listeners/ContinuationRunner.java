/*
 * Runs the owner's continuation on a completed task on the executor's thread, then moves the
 * outcome into the owner's task. Exactly one of the two setters runs: setException when then
 * throws, setResult otherwise.
 */
package tasks.listeners;

/**
 * Runnable posted by ExecutorCompletionListener. It runs the continuation with the completed task
 * and completes the owner's task with the continuation's result, or with the exception it throws.
 */
public final class ContinuationRunner<TResult, TContinuationResult> implements Runnable {

    public final ExecutorCompletionListener<TResult, TContinuationResult> owner;
    public final Task<TResult> task;

    public ContinuationRunner(ExecutorCompletionListener<TResult, TContinuationResult> owner, Task<TResult> task) {

        super();
        this.owner = owner;
        this.task = task;

    }

    @Override
    public final void run() {

        TContinuationResult result;
        try {

            result = owner.continuation.then(task);

        } catch (Exception e) {

            owner.task.setException(e);
            // Returning here stops setResult from also running, so a failed continuation leaves
            // only the exception in the owner's task.
            return;

        }

        owner.task.setResult(result);

    }

}
