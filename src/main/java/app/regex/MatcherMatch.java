package app.regex;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

/**
 * The match the matcher has just found in the input.
 */
final class MatcherMatch implements RegexMatch {
    private final Matcher matcher;
    private final CharSequence input;

    MatcherMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    @Override
    public IntRange getRange() {
        return RegexKt.matchRange(matcher);
    }
}
