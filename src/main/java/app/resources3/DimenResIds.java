/*
 * Holds one fixed dimension resource identifier as a compile-time constant.
 */
package app.resources3;

public abstract class DimenResIds {
    public static final int dimenRes = 2131427351;
}
