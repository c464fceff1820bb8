package app.callback;

/**
 * Reports the progress in percent, then one of two outcomes: a failure message, or success data.
 */
public interface ResultCallback {
    void onProgress(int percent);
    void onFailure(String msg);
    void onSuccess(String data);
}
