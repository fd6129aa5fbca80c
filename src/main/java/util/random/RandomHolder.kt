package util.random

import java.util.Random

/** One java.util.Random per thread. */
class RandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
