package tasks.listeners;

import tasks.internal.FailureHandler;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Reports only failed tasks. A task that succeeded or was canceled returns early. The listener is
 * then checked under lock, and an ErrorNotifier is posted to the executor, which checks it again
 * under the same lock. Setting listener to null under lock stops both new and already queued
 * reports.
 */
public final class GuardedCompletionListener<TResult> implements OnCompleteListener<TResult> {

    public GuardedCompletionListener(Executor executor, FailureHandler listener) {

        super();
        this.executor = executor;
        this.listener = listener;

    }

    public final Object lock = new Object();

    @GuardedBy("lock")
    public FailureHandler listener;

    public final Executor executor;

    @Override
    public final void onComplete(Task<TResult> task) {

        // Only tasks that neither succeeded nor were canceled are reported.
        if (task.isSuccessful() || ((TaskImpl<TResult>) task).canceled) {

            return;

        }

        // The lock is released before execute, so the executor never runs while this lock is held.
        synchronized (lock) {

            if (listener == null) {

                return;

            }

        }

        executor.execute(new ErrorNotifier(this, task));

    }

}
