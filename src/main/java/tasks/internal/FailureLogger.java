/*
 * Callback that takes a failure's integer code, a long value and the exception.
 */
package tasks.internal;

/**
 * Logs a task failure with a code and a value.
 */
public interface FailureLogger {

    void log(int code, long value, Exception exception);

}
