/*
 * Holds the same class name string in another mutable static field.
 */
package app.dashboard;

public abstract class DashboardClassNameHolder {
	public static String className = "com.evdavel.dalratia.ui.dashboard.DashboardViewModel";
}
