/*
 * Lists numeric response codes and finds the entry that matches a given number.
 */
package api.response

enum class ResponseCode(val code: Int) {
    SUCCESS(0),
    SERVICE_UNAVAILABLE(1),
    UNIDENTIFIED(2),
    ALTERED_MESSAGE(3),
    INCOMPLETE(4),
    INVALID_TOKEN(5),
    ERROR_CODE_6(6),
    ERROR_CODE_100(100),
    TIMEOUT(408);

    companion object {
        fun fromCode(code: Int?): ResponseCode? {
            // Linear search over the entries; a null or unknown code yields null.
            return entries.find { it.code == code }
        }
    }
}
