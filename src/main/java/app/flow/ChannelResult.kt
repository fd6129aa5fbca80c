/*
 * Wraps the outcome of a channel operation in a single untyped holder: any plain value means
 * success, a Failed marker means failure, and its Closed subtype adds an optional cause. The
 * companion builds all three forms, and the getters tell them apart by type checks on the holder.
 */
package app.flow

@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val holder: Any?
) {

    /**
     * Closed extends Failed, so a closed result also reports false here.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public val value: T get() = if (holder is Failed) null as T else holder as T

    /**
     * Only Closed carries a cause, so this is null for a plain failure and for closed(null).
     */
    public val exceptionOrNull: Throwable? get() = (holder as? Closed)?.cause

    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    public companion object {

        /**
         * Every failure() call reuses this one marker instance.
         */
        private val failed: Failed = Failed()

        public fun <T> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        public fun <T> failure(): ChannelResult<T> =
            ChannelResult(failed)

        public fun <T> closed(cause: Throwable?): ChannelResult<T> =
            ChannelResult(Closed(cause))
    }

    public open class Failed {
        override fun toString(): String = "Failed"
    }

    public class Closed(@JvmField val cause: Throwable?) : Failed() {

        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }
}
