package app.callback;

/**
 * Reports one of three outcomes: an integer error code, a failure message, or success data.
 */
public interface ResultCallback {
    void onError(int i);
    void onFailure(String msg);
    void onSuccess(String data);
}
