/*
 * Runs on the executor chosen by GuardedCompletionListener to pass a failed task's exception to
 * the failure handler. The owner's lock is held for the whole run so the handler cannot be cleared
 * halfway. The exception is read under the task's own lock and logged through the handler's
 * reporter.
 */
package tasks.listeners;

import tasks.internal.FailureHandler;
import tasks.internal.FailureReporter;

public final class ErrorNotifier implements Runnable {

    public final GuardedCompletionListener owner;
    public final Task task;

    public ErrorNotifier(GuardedCompletionListener owner, Task task) {

        super();
        this.owner = owner;
        this.task = task;

    }

    @Override
    public final void run() {

        synchronized (owner.lock) {

            // The handler can be cleared after this runnable was queued, so it is checked again
            // here.
            if (owner.listener != null) {

                FailureHandler listener = owner.listener;
                TaskImpl taskImpl= (TaskImpl) task;
                Exception e;
                synchronized (taskImpl.lock) {

                    e = taskImpl.exception;

                }

                FailureReporter reporter = listener.reporter;

                reporter.logger.log(2025, -1L, e);

            }

        }

    }

}
