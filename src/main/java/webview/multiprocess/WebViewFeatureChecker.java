package webview.multiprocess;

import app.webview.WebViewFeature2;

public abstract class WebViewFeatureChecker {
    /**
     * Delegates to WebViewFeature2 with the feature name string as given.
     */
    public static boolean isSupported(String feature) {
        return WebViewFeature2.isFeatureSupported(feature);
    }
}
