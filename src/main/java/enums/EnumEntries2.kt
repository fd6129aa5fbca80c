/*
 * Wraps an enum's values array as EnumEntries, keeping the array reference.
 */
package enums

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
