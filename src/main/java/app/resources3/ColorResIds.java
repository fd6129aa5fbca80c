/*
 * Holds one fixed color resource identifier as a compile-time constant.
 */
package app.resources3;

public abstract class ColorResIds {
    public static final int colorRes = 2131820545;
}
