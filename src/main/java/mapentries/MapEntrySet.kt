/*
 * A set of map entries that routes contains through matchesEntry and remove through removeEntry,
 * which subclasses implement; both overrides are final.
 */
package mapentries

abstract class MapEntrySet<E : Map.Entry<*, *>> : AbstractMutableSet<E>() {
    abstract fun matchesEntry(element: E): Boolean
    abstract fun removeEntry(element: E): Boolean

    fun containsEntry(element: E): Boolean = matchesEntry(element)

    final override fun contains(element: E): Boolean = containsEntry(element)

    final override fun remove(element: E): Boolean = removeEntry(element)
}
