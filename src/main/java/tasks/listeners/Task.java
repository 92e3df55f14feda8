/*
 * Read-only view that completion listeners use to ask whether a task succeeded.
 */
package tasks.listeners;

/**
 * Result of an asynchronous operation, as seen by completion listeners.
 */
public interface Task<TResult> {

    boolean isSuccessful();

}
