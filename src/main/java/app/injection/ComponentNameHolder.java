/*
 * Builds a class name string by concatenating the package and the simple name.
 */
package app.injection;

public abstract class ComponentNameHolder {
	public static String className = "app.injection" + "." + "NotificationPermissionViewModel";
}
