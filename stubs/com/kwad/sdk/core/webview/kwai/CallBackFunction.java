/*
 * Stand-in for the ad SDK's web bridge, which is not served: the JS side's answer callback.
 */
package com.kwad.sdk.core.webview.kwai;

import com.kwad.sdk.core.response.kwai.ResponseData;

public interface CallBackFunction {
    void onSuccess(ResponseData data);
}
