/*
 * Holds one fixed string resource identifier as a compile-time constant.
 */
package app.resources2;

public abstract class StringResIds {
    public static final int stringRes = 2132017909;
}
