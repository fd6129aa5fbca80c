/*
 * Maps the integer codes 0, 1 and 2 to person-type constants through fromCode, which throws for
 * any other code.
 */
package app.tax2

enum class PersonType(private val code: Int) {
    ALL(0),
    PI_ONLY(1),
    LE_ONLY(2);

    companion object {
        /**
         * Matches literal values rather than the code field, so each new constant needs its own
         * branch here.
         */
        fun fromCode(code: Int): PersonType = when (code) {
            0 -> ALL
            1 -> PI_ONLY
            2 -> LE_ONLY
            else -> throw Exception("Unhandled special tax person type")
        }
    }
}
