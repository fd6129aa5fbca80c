/*
 * Holds the same view model class name as NotificationComponentTag, in its own static field.
 */
package app.alarms2;

public abstract class NotificationComponentTagHolder {

    public static String tag = "app.alarms2.AlarmsViewModel";
}
