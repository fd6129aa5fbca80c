/*
 * Checks how ResourceMapper, used through the AccountRepository type, turns Retrofit county-list
 * responses into resources, with CountyResponseMapper mapping the body. A body status of 0 gives a
 * SUCCESS resource with the message and the mapped counties. Other body statuses are thrown as
 * typed exceptions. Failed or bodiless responses come back as ERROR resources with numeric error
 * codes. Bodies are parsed with Gson from JSON text, so the JSON field names must match the
 * entity's serialized names.
 */
package app.resource

import app.county.CountyDetailsMapper
import app.county.CountyResponseMapper
import app.model.CountyDetails
import app.model.ValidationException
import com.evdavel.dalratia.common.models.CountyResponseEntity
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class ResourceMapperTest {

    private val interpreter: AccountRepository = ResourceMapper()
    private val mapper = CountyResponseMapper(CountyDetailsMapper())

    private fun counties(json: String): Response<CountyResponseEntity> =
        Response.success(Gson().fromJson(json, CountyResponseEntity::class.java))

    /**
     * Interprets a body with the given status and returns what it threw; the !! turns a status
     * that returns normally into a test failure.
     */
    private fun failureFor(status: Int): Throwable =
        runCatching { interpreter.interpret(counties("""{"status":$status,"mesaj":"m"}"""), mapper) }
            .exceptionOrNull()!!

    @Test
    fun successBodyIsMappedToDomainResult() {
        val resource = interpreter.interpret(
            counties("""{"status":0,"mesaj":"ok","judete":[{"id":40,"nume":"Bucuresti"}]}"""), mapper)

        assertEquals(ResourceStatus.SUCCESS, resource.status)
        // The cast fails the test if SUCCESS data is of any other type; this object carries both
        // the body's "mesaj" and the mapped list.
        val result = resource.data as ValidationException
        assertEquals("ok", result.message)
        assertEquals(listOf(CountyDetails(40, "Bucuresti")), result.data)
    }

    @Test
    fun statusCodesBecomeTheirExceptions() {
        assertTrue(failureFor(1) is NetworkException)
        assertTrue(failureFor(5) is UnauthorizedException)
        assertTrue(failureFor(100) is EmptyBodyException)
        assertTrue(failureFor(408) is TimeoutException2)
        assertTrue(failureFor(42) is UnknownResponseException)
        // Status 3 is checked only for its message, which comes from the body's "mesaj" field.
        assertEquals("m", failureFor(3).message)
    }

    @Test
    fun failedOrEmptyResponsesBecomeErrorCodes() {
        val withBody = interpreter.interpret(
            Response.error<CountyResponseEntity>(500, """{"status":2,"mesaj":"down"}""".toResponseBody(null)), mapper)
        val noBody = interpreter.interpret(Response.success<CountyResponseEntity>(null), mapper)

        assertEquals(ResourceStatus.ERROR, withBody.status)
        // A non-2xx response whose error body parses gives code 16, while a 2xx response with a
        // null body gives 14.
        assertEquals(16, withBody.errorCode)
        assertEquals(14, noBody.errorCode)
    }
}
