package callback;

/**
 * Reports the end of a piece of work: whether it succeeded, a message for the user, and the data
 * (null on failure).
 */
public interface ResultCallback<T> {
    void onResult(boolean success, String msg, T data);
}
