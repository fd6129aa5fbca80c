/*
 * Feature switch that is unconditionally on, since isEnabled returns true.
 */
package app.injection;

public abstract class ActivationFlags {
	public static boolean isEnabled() {
		return true;
	}
}
