package app.pool

/** A pool of reusable instances. */
interface ObjectPool {
    fun acquire(): Any?

    fun release(instance: Any): Boolean
}
