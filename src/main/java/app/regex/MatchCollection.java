package app.regex;

import app.collections.ReadOnlyMarker;

import java.util.Collection;

/**
 * Adds no methods; only combines Collection with the ReadOnlyMarker type.
 */
public interface MatchCollection extends Collection, ReadOnlyMarker {
}
