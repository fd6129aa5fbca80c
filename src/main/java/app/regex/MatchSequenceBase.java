/*
 * Package-private abstract subclass of MatchSequenceRoot that adds no members.
 */
package app.regex;

abstract class MatchSequenceBase extends MatchSequenceRoot {
}
