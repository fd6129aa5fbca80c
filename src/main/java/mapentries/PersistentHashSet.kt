/*
 * Implements a mutable, serializable set on top of a map builder whose keys are the elements and
 * whose values are all Unit?, so membership, size, iteration and removal come straight from the
 * map. Single-element calls go directly to the builder, while bulk calls check mutability first
 * and then run the inherited per-element loops. Calling build() seals the builder before the set
 * is handed out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mapentries

import kotlin.collections.AbstractMutableSet as f_2
import kotlin.collections.builders.MapBuilder as d_2
import java.io.Serializable

class PersistentHashSet<E> internal constructor(private val backing: d_2<E, Unit?>) :
    f_2<E>(), MutableSet<E>, Serializable {

    constructor() : this(d_2<E, Unit?>())

    /**
     * Only a non-negative result from addKey is reported as a change; any negative result makes
     * add return false.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        // `backing.checkIsMutable()` runs before each bulk operation defers to `f_2`.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override val size: Int get() = backing.size

    /** Finishes building and returns this set, or the shared empty set when nothing was added. */
    fun build(): Set<E> {
        backing.build()
        return if (size > 0) this else EMPTY
    }

    override fun clear() {
        backing.clear()
    }

    override operator fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override operator fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun remove(element: E): Boolean = backing.removeKey(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Casting the Nothing-typed empty builder lets one instance serve every element type,
         * since it never holds any element.
         */
        private val EMPTY = PersistentHashSet(d_2.Empty as d_2<Nothing, Unit?>)
    }
}
