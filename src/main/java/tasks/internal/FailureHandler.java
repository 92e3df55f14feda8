/*
 * Keeps the reporter in a final field, fixed at construction.
 */
package tasks.internal;

/**
 * Receives failed tasks from GuardedCompletionListener and passes them to its reporter.
 */
public final class FailureHandler {

    public final FailureReporter reporter;

    public FailureHandler(FailureReporter reporter) {

        super();
        this.reporter = reporter;

    }

}
