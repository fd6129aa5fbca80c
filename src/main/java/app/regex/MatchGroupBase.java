/*
 * Package-private abstract subclass of MatchGroupRoot that adds no members.
 */
package app.regex;

abstract class MatchGroupBase extends MatchGroupRoot {
}
