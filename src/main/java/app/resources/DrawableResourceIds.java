/*
 * Holds one drawable resource ID as a compile-time int constant, which is inlined into callers.
 */
package app.resources;

public abstract class DrawableResourceIds {
	public static final int drawableBackground = 2131230821;
}
