/*
 * Defines random-number operations, with a companion that can be called directly as
 * RandomGenerator.nextInt().
 */
package util.random

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomGenerator {

    abstract fun nextInt(): Int

    abstract fun nextIntBound(bound: Int): Int

    /**
     * Shared default generator; every call is delegated to [instance].
     */
    companion object Default : RandomGenerator(), Serializable {

        /**
         * Chosen once, when the companion is first initialized, from the platform support's
         * default generator.
         */
        private val instance: RandomGenerator = PlatformSupport.implementation.defaultRandom()

        override fun nextInt(): Int {
            return instance.nextInt()
        }

        override fun nextIntBound(bound: Int): Int {
            return instance.nextIntBound(bound)
        }

    }

}
