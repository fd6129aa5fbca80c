package app.regex;

/** Base of MatchResultBase. */
public abstract class MatchResultRoot {
}
