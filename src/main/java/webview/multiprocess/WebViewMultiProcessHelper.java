/*
 * Gives access to the current WebView package and to the WebView provider's multi-process setting.
 * The setting is read through the provider factory's statics, after the MULTI_PROCESS feature has
 * been checked.
 */
package webview.multiprocess;

import androidx.webkit.internal.WebViewFeatureInternal;
import app.webview.WebViewFeatureList;
import app.webview.WebViewPackages;
import androidx.webkit.internal.WebViewProviderFactory;

import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.WeakHashMap;

public abstract class WebViewMultiProcessHelper {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static boolean multiProcessEnabled = true;
    private static final Uri ALL_URIS = Uri.parse("*");
    private static final WeakHashMap cache = new WeakHashMap();

    public static PackageInfo getPackageInfo() {
        return WebViewPackages.getCurrentWebViewPackage();
    }

    private static WebViewProviderFactory getFactory() {
        return WebViewFeatureList.getProviderFactory();
    }

    public static boolean isMultiProcessEnabled2() {
        // When the installed WebView lacks MULTI_PROCESS support, this throws the feature's
        // unsupported-operation exception instead of returning false, so callers should check
        // support first.
        if (!WebViewFeatureInternal.MULTI_PROCESS.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        return getFactory().getStatics().isMultiProcessEnabled();
    }
}
