/*
 * Maps a finished task to the value for the task that follows, and may throw.
 */
package tasks.internal;

import tasks.listeners.Task;

/**
 * Work run after a task completes; its result, or the exception it throws, completes the next task.
 */
public interface ContinuationHandler<TResult, TContinuationResult> {

    TContinuationResult then(Task<TResult> task) throws Exception;

}
