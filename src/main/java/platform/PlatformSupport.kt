package platform

import app.random.ThreadLocalRandomProvider
import util.random.RandomGenerator

/** The platform's implementations; RandomGenerator.Default takes its generator from here. */
open class PlatformSupport {
    open fun defaultRandom(): RandomGenerator = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val implementation = PlatformSupport()
    }
}
