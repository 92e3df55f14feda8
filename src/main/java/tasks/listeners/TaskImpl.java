/*
 * Mutable task state shared between the thread that completes it and the threads that read it.
 * Every field is read and written only while holding lock.
 */
package tasks.listeners;

import javax.annotation.concurrent.GuardedBy;

/**
 * Task whose state is set under {@link #lock}, either with a result or with an exception.
 */
public final class TaskImpl<TResult> implements Task<TResult> {

    /**
     * One monitor guards all four fields, so a reader never sees complete set without its result
     * or exception.
     */
    public final Object lock = new Object();

    @GuardedBy("lock")
    public boolean complete;

    @GuardedBy("lock")
    public boolean canceled;

    @GuardedBy("lock")
    public TResult result;

    @GuardedBy("lock")
    public Exception exception;

    public final void setResult(TResult result) {

        synchronized (lock) {

            this.result = result;
            complete = true;

        }

    }

    public final void setException(Exception exception) {

        synchronized (lock) {

            this.exception = exception;
            complete = true;

        }

    }

    @Override
    public final boolean isSuccessful() {

        synchronized (lock) {

            // For example, setResult(null) still counts as a success: complete is true, canceled
            // is false and exception is null.
            return complete && !canceled && exception == null;

        }

    }

}
