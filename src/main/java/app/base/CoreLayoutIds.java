/*
 * Holds one fixed integer layout identifier as a compile-time constant.
 */
package app.base;

public abstract class CoreLayoutIds {
    public static final int coreLayoutId = 2131362899;
}
