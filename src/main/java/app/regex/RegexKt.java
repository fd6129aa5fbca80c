/*
 * Static helpers that link java.util.regex to Kotlin ranges: one finds the next match from an
 * index as a RegexMatch, and two turn a whole-match or group span into a half-open IntRange. Each
 * public method only delegates to a private one.
 */
package app.regex;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class RegexKt {
    public static final RegexMatch findMatch(Matcher matcher, int i, CharSequence charSequence) {
        return findAt(matcher, i, charSequence);
    }

    public static final IntRange matchRange(MatchResult matchResult) {
        return rangeOf(matchResult);
    }

    public static final IntRange groupRange(MatchResult matchResult, int i) {
        return groupRangeOf(matchResult, i);
    }

    // Returns null when no further match exists starting at the given index.
    private static final RegexMatch findAt(Matcher matcher, int i, CharSequence charSequence) {
        boolean found;
        // find(int) resets the matcher and searches from index i, throwing
        // IndexOutOfBoundsException when i is outside the input.
        found = matcher.find(i);
        return found ? new MatcherMatch(matcher, charSequence) : null;
    }

    private static final IntRange rangeOf(MatchResult matchResult) {
        int start;
        int end;
        start = matchResult.start();
        end = matchResult.end();
        // until builds a half-open range: start 2 and end 5 give 2..4, and an empty match at 3
        // gives an empty range.
        return RangesKt.until(start, end);
    }

    private static final IntRange groupRangeOf(MatchResult matchResult, int i) {
        int start;
        int end;
        // For a group that took no part in the match, both calls return -1, so the result is the
        // empty range until(-1, -1).
        start = matchResult.start(i);
        end = matchResult.end(i);
        return RangesKt.until(start, end);
    }
}
