/*
 * Holds a public, non-final tag string that any code may reassign.
 */
package app.alarms;

public abstract class VelneVexTags {
    public static String TAG = "app.alarms.AlarmsListViewModel";
}
