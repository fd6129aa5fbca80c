/*
 * Runs ObjectPool2's release and acquire under one private lock, so callers on different threads
 * never interleave inside them.
 */
package app.pool

open class SynchronizedObjectPool(maxSize: Int) :
    ObjectPool2(maxSize) {
    private val lock: Any = Any()
    override fun release(instance: Any): Boolean {
        synchronized(this.lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(this.lock) { return super.acquire() }
    }
}
