package app.webview;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

/**
 * Utility class that provides access to WebView-related package metadata.
 */
public abstract class WebViewPackages {

    /**
     * Returns the currently active WebView provider package, if available.
     *
     * @return  the active WebView {@link PackageInfo}, or {@code null} if no WebView
     *          provider is installed or available on the device
     */
    public static PackageInfo getCurrentWebViewPackage() {
        // This platform method exists only from SDK 26, so callers must check the level before
        // reaching it.
        return WebView.getCurrentWebViewPackage();
    }
}
