/*
 * Tests GuardedCompletionListener and ExecutorCompletionListener with an executor that only queues
 * work, so the checks can run between posting and running. The FailureHandler wraps a
 * FailureReporter whose callback records each report as {code, value, exception}. Tasks are
 * completed by hand through TaskImpl's setters or by writing its fields under its lock.
 */
package tasks.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

import tasks.internal.FailureHandler;
import tasks.internal.FailureReporter;

public class TaskListenersTest {

    /** Runnables posted to the executor; they run only when the test calls runQueued(). */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Executing only enqueues. Nothing runs until runQueued.
     */
    private final Executor executor = queued::add;

    /** Each logged call as {code, value, exception}. */
    private final List<Object[]> logged = new ArrayList<>();
    private final FailureHandler handler =
            new FailureHandler(new FailureReporter((code, value, e) -> logged.add(new Object[] {code, value, e})));

    private void runQueued() {

        // The queue is copied and cleared before running, so a runnable that posts more work
        // leaves it for the next call and the list is not changed while it is being iterated.
        List<Runnable> runnables = new ArrayList<>(queued);
        queued.clear();
        for (Runnable runnable : runnables) {

            runnable.run();

        }

    }

    @Test
    public void failedTaskIsLoggedThroughExecutor() {

        TaskImpl<String> task = new TaskImpl<>();
        Exception failure = new Exception("boom");
        task.setException(failure);

        new GuardedCompletionListener<String>(executor, handler).onComplete(task);
        // onComplete only posts; the report happens when the queued runnable runs.
        assertTrue(logged.isEmpty());
        runQueued();

        assertEquals(1, logged.size());
        // A failure is reported with code 2025, value -1L and the task's own exception.
        assertEquals(2025, logged.get(0)[0]);
        assertEquals(-1L, logged.get(0)[1]);
        assertSame(failure, logged.get(0)[2]);

        // A task that failed by interruption leaves the executor's thread uninterrupted.
        TaskImpl<String> interrupted = new TaskImpl<>();
        interrupted.setException(new InterruptedException());
        new GuardedCompletionListener<String>(executor, handler).onComplete(interrupted);
        runQueued();
        assertEquals(2, logged.size());
        // Thread.interrupted also clears the flag, so this check leaves the test thread clean.
        assertFalse(Thread.interrupted());

    }

    @Test
    public void successfulAndCanceledTasksAreNotLogged() {

        TaskImpl<String> succeeded = new TaskImpl<>();
        succeeded.setResult("ok");
        TaskImpl<String> canceled = new TaskImpl<>();
        // Cancellation is faked by setting the fields under the task's lock, because the test
        // calls no cancel method.
        synchronized (canceled.lock) {

            canceled.canceled = true;
            canceled.complete = true;

        }

        GuardedCompletionListener<String> listener = new GuardedCompletionListener<>(executor, handler);
        listener.onComplete(succeeded);
        listener.onComplete(canceled);
        runQueued();

        // Only failed tasks are reported.
        assertTrue(logged.isEmpty());

    }

    @Test
    public void failedTaskIsNotLoggedWhenListenerIsNull() {

        TaskImpl<String> task = new TaskImpl<>();
        task.setException(new Exception("boom"));

        // Null before onComplete: nothing is posted.
        GuardedCompletionListener<String> listener = new GuardedCompletionListener<>(executor, null);
        listener.onComplete(task);
        assertTrue(queued.isEmpty());

        // Set to null after posting: the posted runnable checks again and logs nothing.
        listener = new GuardedCompletionListener<>(executor, handler);
        listener.onComplete(task);
        // The listener field is cleared under the listener's lock, which the posted runnable is
        // expected to check again.
        synchronized (listener.lock) {

            listener.listener = null;

        }
        runQueued();

        assertTrue(logged.isEmpty());

    }

    @Test
    public void continuationRunsOnExecutorAndCompletesTask() {

        TaskImpl<String> source = new TaskImpl<>();
        source.setResult("in");

        TaskImpl<String> next = new TaskImpl<>();
        // The continuation receives the source task, and its return value becomes the next task's
        // result.
        new ExecutorCompletionListener<String, String>(executor, t -> ((TaskImpl<String>) t).result + "-out", next)
                .onComplete(source);
        assertFalse(next.isSuccessful());
        runQueued();
        assertTrue(next.isSuccessful());
        assertEquals("in-out", next.result);

        Exception failure = new Exception("boom");
        TaskImpl<String> failed = new TaskImpl<>();
        new ExecutorCompletionListener<String, String>(executor, t -> { throw failure; }, failed).onComplete(source);
        // The next task stays incomplete until the queued runnable runs.
        assertFalse(failed.complete);
        runQueued();
        assertFalse(failed.isSuccessful());
        // An exception the continuation throws fails the next task with that same exception and no
        // result.
        assertSame(failure, failed.exception);
        assertNull(failed.result);

    }

}
