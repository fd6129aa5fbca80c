/*
 * Models WebView features by name and key, and each constructor adds the new feature to a static
 * registry exposed read-only. A feature is available when its subclass's device check passes,
 * which is a fixed true or false or a minimum SDK level, or when the active WebView implementation
 * lists its key. The second check reads a set of feature names that is loaded once, on first use.
 * Subclasses differ only in isSupportedOnDevice, which each declares final.
 */
package app.webview;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class WebViewFeature implements FeatureSpec {

    /**
     * Filled only by the constructor; equals is not overridden, so two features with the same key
     * are both kept.
     */
    private static final Set<WebViewFeature> registry = new HashSet<>();

    private final String featureName;
    private final String featureKey;

    // Hide all instance creation.
    WebViewFeature(String featureName, String featureKey) {
        this.featureName = featureName;
        this.featureKey = featureKey;
        registry.add(this);
    }

    /**
     * Returns a read-only view that reflects later registrations; callers that try to modify it
     * get UnsupportedOperationException.
     */
    public static Set<WebViewFeature> getRegistry() {
        return Collections.unmodifiableSet(registry);
    }

    //Returns true if this WebViewFeature is available to the current device
    @Override
    public boolean isAvailable() {
        // The device check runs first, so the WebView feature list is loaded only when it fails;
        // for example, an Api28Feature on SDK 29 returns true without touching SupportedFeatures.
        return isSupportedOnDevice() || isSupportedByWebView();
    }

    @Override
    public String getName() {
        return featureName;
    }

    /**
     * Each subclass fixes this rule and marks it final, so further subclasses cannot change it.
     */
    public abstract boolean isSupportedOnDevice();

    //Returns whether this WebViewFeature is supported in the active WebView implementation.
    public boolean isSupportedByWebView() {
        // lazy load static supportedFeatures
        return BoundaryInterfaceReflectionUtil.containsFeature(SupportedFeatures.supportedFeatures, featureKey);
    }

    // lazy load supportedFeatures only when isSupportedByWebView is called for the first time
    private static abstract class SupportedFeatures {
        /**
         * Names are copied into a HashSet once, when the JVM initializes this holder class; if
         * getSupportedFeatures throws, initialization fails and later accesses throw
         * NoClassDefFoundError.
         */
        static final Set<String> supportedFeatures = new HashSet<>(Arrays.asList(
                WebViewFeatureList.getSupportedFeatures().getNames()));
    }

    /**
     * The device check is always true, so isAvailable is true without consulting WebView.
     */
    public static class StaticFeature extends WebViewFeature {
        StaticFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return true;
        }
    }

    /**
     * Available on SDK 27 and above; on SDK 26 the answer comes from the WebView feature list
     * alone.
     */
    public static class Api27Feature extends WebViewFeature {
        Api27Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return Build.VERSION.SDK_INT >= 27;
        }
    }

    /**
     * Needs SDK 28 or higher, otherwise falls back to the WebView feature list.
     */
    public static class Api28Feature extends WebViewFeature {
        Api28Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return Build.VERSION.SDK_INT >= 28;
        }
    }

    /**
     * Needs SDK 29 or higher, otherwise falls back to the WebView feature list.
     */
    public static class Api29Feature extends WebViewFeature {
        Api29Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /**
     * Abstract, unlike its siblings, so creating one needs a subclass; the device check is SDK 33
     * or higher.
     */
    public abstract static class Api33Feature extends WebViewFeature {
        Api33Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return Build.VERSION.SDK_INT >= 33;
        }
    }

    /**
     * The device check is always true, so these features are always reported available.
     */
    public static class ProviderFeature extends WebViewFeature {
        ProviderFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return true;
        }
    }

    /**
     * The device check is always true, so these features are always reported available.
     */
    public static class BoundaryFeature extends WebViewFeature {
        BoundaryFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return true;
        }
    }

    /**
     * The device check is always false, so availability rests entirely on the WebView feature
     * list.
     */
    public static class UnsupportedFeature extends WebViewFeature {
        UnsupportedFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean isSupportedOnDevice() {
            return false;
        }
    }
}
