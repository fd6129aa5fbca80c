/*
 * Holds one fixed array resource identifier as a compile-time constant.
 */
package app.resources2;

public abstract class ArrayResIds {
    public static final int arrayRes = 2130968855;
}
