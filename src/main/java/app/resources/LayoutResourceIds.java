/*
 * Four compile-time resource ID constants: two named for layouts and two for drawables.
 */
package app.resources;

public abstract class LayoutResourceIds {
	public static final int layoutMain = 2131099682;
	public static final int layoutHeader = 2131099848;
	public static final int drawableLogo = 2131099950;
	public static final int drawableBanner = 2131099970;
}
