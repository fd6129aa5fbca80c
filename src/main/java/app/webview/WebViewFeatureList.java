package app.webview;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

/**
 * The features the installed WebView provider reports, and the provider's factory.
 */
public abstract class WebViewFeatureList {
    public static WebViewProviderFactory getProviderFactory() {
        return WebViewGlueCommunicator.getFactory();
    }

    public static SupportedFeatures getSupportedFeatures() {
        return new SupportedFeatures(getProviderFactory().getWebViewFeatures());
    }

    /** The feature names of the provider. */
    public static final class SupportedFeatures {
        private final String[] names;

        SupportedFeatures(String[] names) {
            this.names = names;
        }

        public String[] getNames() {
            return names;
        }
    }
}
