package app.regex;

/** Base of MatchSequenceBase. */
abstract class MatchSequenceRoot {
}
