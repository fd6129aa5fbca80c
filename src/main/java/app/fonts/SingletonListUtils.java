/*
 * Builds a one-element list with Kotlin's ArraysKt.asList over a new array.
 */
package app.fonts;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class SingletonListUtils {
    public static List singletonList(Object value) {
        return ArraysKt.asList(new Object[]{value});
    }
}
