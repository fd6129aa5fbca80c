/*
 * Joins raw Collection with Kotlin's mapped-collection marker and adds no members.
 */
package app.regex;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;

public interface MatchCollection extends Collection, KMappedMarker {
}
