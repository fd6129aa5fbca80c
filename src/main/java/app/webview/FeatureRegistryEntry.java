/*
 * Base for named feature entries whose constructor adds every instance to one static set, with
 * default and experimental subclasses. The constructors are package-private, so only app.webview
 * code can create entries.
 */
package app.webview;

import java.util.HashSet;
import java.util.Set;

/**
 * Internal base class that tracks all feature-related registry entries.
 */
public abstract class FeatureRegistryEntry {

    /**
     * equals is not overridden, so entries with the same name and key are all kept.
     */
    private static final Set<FeatureRegistryEntry> registry = new HashSet<>();

    private final String featureName;
    private final String featureKey;

    FeatureRegistryEntry(String featureName, String featureKey) {
        this.featureName = featureName;
        this.featureKey = featureKey;
        registry.add(this);
    }

    public static class DefaultFeatureEntry extends FeatureRegistryEntry {
        DefaultFeatureEntry(String featureName, String featureKey) {
            super(featureName, featureKey);
        }
    }

    public static class ExperimentalFeatureEntry extends FeatureRegistryEntry {
        ExperimentalFeatureEntry(String featureName, String featureKey) {
            super(featureName, featureKey);
        }
    }
}
