/*
 * Holds one fully qualified class name in a mutable static field.
 */
package app.dashboard;

public abstract class DashboardClassNameConstants {
	public static String className = "com.evdavel.dalratia.ui.dashboard.DashboardViewModel";
}
