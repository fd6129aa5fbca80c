/*
 * Holds a fully qualified class name in a mutable static field.
 */
package app.injection;

public abstract class ComponentNameConstants {
	public static String className = "app.injection.NotificationPermissionViewModel";
}
