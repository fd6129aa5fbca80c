package app.resource

/**
 * Base of the one-value mappers: map turns one source value into its target; a mapper can also be
 * called as a function.
 */
abstract class AbstractMapper<T, R> {

    abstract fun map(from: T): R

    operator fun invoke(from: T): R = map(from)
}
