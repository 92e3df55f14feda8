/*
 * Forwards task completion to a continuation. When a task finishes, this listener wraps itself and
 * that task in a ContinuationRunner and hands it to the executor. The continuation handler and the
 * result TaskImpl are kept as fields that the runner can reach through this listener.
 */
package tasks.listeners;

import tasks.internal.ContinuationHandler;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener<TResult, TContinuationResult> implements OnCompleteListener<TResult> {

    public final Executor executor;
    public final ContinuationHandler<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> task;

    public ExecutorCompletionListener(Executor executor, ContinuationHandler<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> task) {

        super();
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;

    }

    @Override
    public final void onComplete(Task<TResult> task) {

        executor.execute(new ContinuationRunner(this, task));

    }

}
