package util.random

import java.util.Random

/** A RandomGenerator backed by a java.util.Random that subclasses supply. */
abstract class RandomSource : RandomGenerator() {
    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextIntBound(bound: Int): Int = getRandom().nextInt(bound)
}
