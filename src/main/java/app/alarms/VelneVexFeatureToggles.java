/*
 * Feature switch whose isEnabled returns true unconditionally, with no configuration read.
 */
package app.alarms;

public abstract class VelneVexFeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
