/*
 * Hands each calling thread its own Random by returning ThreadLocalRandom.current() on every call.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSource

class ThreadLocalRandomProvider : RandomSource() {
    public override fun getRandom(): Random = ThreadLocalRandom.current()
}
