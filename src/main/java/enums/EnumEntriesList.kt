/*
 * A read-only list over an enum values array. It relies on each entry's ordinal equalling its
 * array position, which lets contains and indexOf answer with one lookup instead of a scan.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>,
    Serializable {
    override val size: Int get() = entries.size

    /**
     * getOrNull returns null for an ordinal beyond the array. Identity comparison rejects an entry
     * from an array whose position holds a different constant.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // An entry can only sit at its own ordinal
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    /**
     * Each constant appears once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
