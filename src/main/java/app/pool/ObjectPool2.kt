/*
 * A fixed-capacity LIFO pool. release pushes an instance into an array, and acquire pops the most
 * recently released one and clears its slot. SynchronizedObjectPool adds locking around both
 * calls.
 */
package app.pool

open class ObjectPool2 constructor(maxSize: Int) : ObjectPool {
    private val items: Array<Any?>
    private var size: Int = 0
    private fun containsItem(instance: Any?): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * Throws when the same instance, found by identity in a linear scan, is already pooled.
     * Returns false and keeps nothing when all maxSize slots are full.
     */
    override fun release(instance: Any): Boolean {
        return if (containsItem(instance)) {
            throw IllegalStateException("Already in the pool!")
        } else {
            return if (size < items.size) {
                items[size++] = instance
                true
            } else {
                false
            }
        }
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            val last: Int = size - 1
            val instance: Any = items[last] as Any
            items[last] = null
            size--
            instance
        } else {
            null
        }
    }


    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            this.items = arrayOfNulls(maxSize)
        }
    }
}
