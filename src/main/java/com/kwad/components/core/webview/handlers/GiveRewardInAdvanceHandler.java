/*
 * Keeps the callback from the latest JavaScript call under the key giveRewardInAdvance, so that
 * native code can later push reward data to the page on the UI thread.
 */
package com.kwad.components.core.webview.handlers;

import com.kwad.sdk.utils.UiThreadUtils;

public class GiveRewardInAdvanceHandler implements com.kwad.sdk.core.webview.kwai.BridgeHandler {

    private com.kwad.sdk.core.webview.kwai.CallBackFunction listener;

    @Override
    public void handleJsCall(String params, com.kwad.sdk.core.webview.kwai.CallBackFunction callback) {
        // Each new JavaScript call replaces the stored callback, and the params string is ignored.
        listener = callback;
    }

    public final void dispatchRewardInAdvance(final com.kwad.sdk.core.response.kwai.ResponseData data) {
        // Until a JavaScript call has registered, dispatching does nothing and the data is
        // dropped.
        if (listener != null) {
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
        return "giveRewardInAdvance";
    }

    @Override
    public final void onDestroy() {
    }
}
