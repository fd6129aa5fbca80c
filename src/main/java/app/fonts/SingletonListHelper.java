/*
 * Wraps one value in a one-element list using ArrayUtils.asList over a new array.
 */
package app.fonts;

import app.core.ArrayUtils;

import java.util.List;

public abstract class SingletonListHelper {
    public static List singletonList(Object value) {
        return ArrayUtils.asList(new Object[]{value});
    }
}
