/*
 * Stand-in for the ad SDK, which is not served: the data a bridge call answers with.
 */
package com.kwad.sdk.core.response.kwai;

public class ResponseData {
}
