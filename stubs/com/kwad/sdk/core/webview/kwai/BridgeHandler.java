/*
 * Stand-in for the ad SDK's web bridge, which is not served: a handler of one JS call.
 */
package com.kwad.sdk.core.webview.kwai;

public interface BridgeHandler {
    String getKey();

    void handleJsCall(String params, CallBackFunction callback);

    void onDestroy();
}
