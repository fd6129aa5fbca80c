package alarm.bottomsheet;

/**
 * Reports a feature flag that is fixed on; isEnabled always returns true.
 */
public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
