/*
 * Declares a four-argument function with untyped Object parameters and result.
 */
package app.functional;

import kotlin.Function;

public interface QuadFunction extends Function {
	Object apply(Object param1, Object param2, Object param3, Object param4);
}
