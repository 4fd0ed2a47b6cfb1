// Stand-in for WebViewClient of the Tencent X5 SDK (package com.tencent.smtt.sdk). Written for
// this project from the way the app uses it; it is not the SDK's code and covers only what the
// app calls.
package com.tencent.smtt.sdk;

/** Receives a {@link WebView}'s page events; links open in the same view. */
public class WebViewClient {

    /** A page has finished loading. */
    public void onPageFinished(WebView view, String url) {
    }
}
