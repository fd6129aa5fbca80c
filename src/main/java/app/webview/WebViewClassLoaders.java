package app.webview;

import android.webkit.WebView;

/**
 * Utility class that provides access to the application's WebView-related
 * {@link ClassLoader}.
 */
public abstract class WebViewClassLoaders {

    /**
     * Returns the {@link ClassLoader} used by the WebView system, as given by
     * {@link WebView#getWebViewClassLoader()}.
     *
     * @return  the WebView {@link ClassLoader}
     */
    public static ClassLoader getWebViewClassLoader() {
        // Added to the platform at SDK 28; on older levels this call cannot be resolved.
        return WebView.getWebViewClassLoader();
    }
}
