/*
 * Immutable holder that gives failure reporting one FailureLogger to write to.
 */
package tasks.internal;

/**
 * Holds the logger that failed tasks are written to.
 */
public final class FailureReporter {

    public final FailureLogger logger;

    public FailureReporter(FailureLogger logger) {

        super();
        this.logger = logger;

    }

}
