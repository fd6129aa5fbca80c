/*
 * Passes a feature name to the androidx.webkit internal support check and returns its answer
 * unchanged.
 */
package webview.multiprocess;

import androidx.webkit.internal.WebViewFeatureInternal;

public abstract class WebViewFeatureChecker {
    public static boolean isSupported(String feature) {
        return WebViewFeatureInternal.isSupported(feature);
    }
}
