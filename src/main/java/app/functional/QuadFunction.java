package app.functional;

import app.telrivio.KFunction;

public interface QuadFunction extends KFunction {
	/**
	 * Takes four untyped arguments. Callers must cast the arguments and the result themselves.
	 */
	Object apply(Object param1, Object param2, Object param3, Object param4);
}
