/*
 * Public abstract subclass of MatchResultRoot that adds no members.
 */
package app.regex;

public abstract class MatchResultBase extends MatchResultRoot {
}
