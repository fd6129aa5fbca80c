/*
 * Reports the notification feature as on; isEnabled returns true unconditionally.
 */
package app.alarms2;

public abstract class NotificationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
