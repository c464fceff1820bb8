/*
 * Keeps the callback from the latest JavaScript call under the key registerConvertStatusListener,
 * so that native code can push conversion-status data to the page on the UI thread until the
 * handler is destroyed.
 */
package com.kwad.components.core.webview.handlers;

import com.kwad.sdk.utils.UiThreadUtils;

public class RegisterConvertStatusHandler implements com.kwad.sdk.core.webview.kwai.BridgeHandler {

    private com.kwad.sdk.core.webview.kwai.CallBackFunction listener;

    @Override
    public void handleJsCall(String params, com.kwad.sdk.core.webview.kwai.CallBackFunction callback) {
        listener = callback;
    }

    public final void dispatchConvertStatus(final com.kwad.sdk.core.response.kwai.ResponseData data) {
        if (listener != null) {
            // The callback runs on the UI thread, whichever thread calls this method.
            UiThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    @Override
    public final String getKey() {
        return "registerConvertStatusListener";
    }

    @Override
    public final void onDestroy() {
        // After this, dispatches do nothing until another JavaScript call registers a callback.
        listener = null;
    }
}
