/*
 * The feature check always reports enabled, with no input and no state.
 */
package portfoliolist;

public abstract class FeatureToggles {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
