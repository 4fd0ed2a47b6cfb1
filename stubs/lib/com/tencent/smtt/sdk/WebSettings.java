// Stand-in for WebSettings of the Tencent X5 SDK (package com.tencent.smtt.sdk). Written for this
// project from the way the app uses it; it is not the SDK's code and covers only what the app
// calls.
package com.tencent.smtt.sdk;

/** The settings of a {@link WebView}, passed on to its platform WebView's settings. */
public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /** The text size in percent of the default (100). */
    public void setTextZoom(int textZoom) {
        settings.setTextZoom(textZoom);
    }

    @SuppressWarnings("deprecation")
    public void setLightTouchEnabled(boolean enabled) {
        settings.setLightTouchEnabled(enabled);
    }
}
