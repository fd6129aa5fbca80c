package app.regex;

/** Base of MatchGroupBase. */
abstract class MatchGroupRoot {
}
