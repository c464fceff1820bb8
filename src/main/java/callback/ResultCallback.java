/*
 * One-method callback that reports a request's outcome, a message and an optional result.
 */
package callback;

/**
 * The answer of a request: whether it succeeded, a message to show, and the result (may be null).
 */
public interface ResultCallback<T> {
    void onResult(boolean isSuccess, String msg, T result);
}
