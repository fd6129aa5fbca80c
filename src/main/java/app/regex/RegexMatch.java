/*
 * Exposes a match's position as a Kotlin IntRange through one getter.
 */
package app.regex;

import kotlin.ranges.IntRange;

public interface RegexMatch {
    IntRange getRange();
}
