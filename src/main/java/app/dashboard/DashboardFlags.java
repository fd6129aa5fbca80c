/*
 * Feature switch that is unconditionally on, since isEnabled returns true.
 */
package app.dashboard;

public abstract class DashboardFlags {

	public static boolean isEnabled() {
		return true;
	}
}
