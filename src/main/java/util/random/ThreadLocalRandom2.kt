/*
 * Supplies the java.util.Random held by its RandomHolder on each call.
 */
package util.random

import java.util.Random

class ThreadLocalRandom2 : RandomSource() {

    private val random = RandomHolder()

    override fun getRandom(): java.util.Random = random.get()
}
