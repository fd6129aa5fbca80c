package app.errors.mapping

import app.resource.Resource

/**
 * Turns a failure into an error Resource carrying a message the user can read.
 */
interface ErrorTranslator {
    fun orDefault(message: String?): String

    fun toFailure(code: Int, t: Throwable): Resource<Nothing>

    fun <T> translate(code: Int, t: Throwable): Resource<T> = toFailure(code, t)
}
