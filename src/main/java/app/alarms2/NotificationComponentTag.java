/*
 * Exposes the alarms view model's qualified class name as a non-final static string.
 */
package app.alarms2;

public abstract class NotificationComponentTag {

    public static String tag = "app.alarms2.AlarmsViewModel";
}
