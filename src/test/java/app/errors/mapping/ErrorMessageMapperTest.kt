/*
 * Checks how ErrorMessageMapper, used through the ErrorTranslator interface, turns a throwable
 * into a failure. A ServerException keeps its own message, timeout and no-connection errors get
 * fixed string resources, and anything else gets the generic message. The given error code is
 * carried into the failure, and orDefault falls back to the generic message on null.
 */
package app.errors.mapping

import app.resource.ServerException
import com.evdavel.dalratia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorMessageMapperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val translator: ErrorTranslator = ErrorMessageMapper(app)

    /**
     * The failure's exception is forced non-null, so every kind tested here must produce one.
     */
    private fun messageFor(t: Throwable) = translator.toFailure(7, t).exception!!.message

    @Test
    fun failuresGetTheMessageOfTheirKind() {
        assertEquals("server said no", messageFor(ServerException("server said no")))
        assertEquals(app.getString(R.string.timeout_error_message), messageFor(TimeoutException2()))
        assertEquals(app.getString(R.string.bad_network_error_message), messageFor(NoConnectionException()))
        assertEquals(app.getString(R.string.generic_error_message), messageFor(UnknownException()))
        assertEquals(7, translator.toFailure(7, UnknownException()).errorCode)
        assertEquals(app.getString(R.string.generic_error_message), translator.orDefault(null))
    }
}
