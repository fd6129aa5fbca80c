/*
 * Lazily applies the transformer to each element as it is pulled, giving a sequence as long as the
 * source.
 */
package app.sequence

internal class TransformingSequence<T, R>
(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            /**
             * Each iterator() call starts a fresh source iterator.
             */
            private val iterator = sequence.iterator()
            override fun next(): R {
                return transformer(iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }

}
