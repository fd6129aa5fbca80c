/*
 * Checks that ResponseInterpreterImpl, used through StateFactory, turns login responses into
 * resources holding AuthState values, using a LoginResponseMapper built from the user, institution
 * and token mappers. Status 0 with a token yields AuthSucceeded. Status 101 yields AuthLocked with
 * the body's message. Status 0 without a token throws MissingAccessTokenException instead of
 * returning. A failed HTTP response with a body yields an ERROR resource with code 16.
 */
package app.response

import app.input.MissingAccessTokenException
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.model.AuthState
import app.resource.ResourceStatus
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import ro.evdavel.base.common.models.LoginResponseEntity

class ResponseInterpreterImplTest {

    private val interpreter: StateFactory = ResponseInterpreterImpl()
    private val mapper = LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper())

    private fun login(json: String): Response<LoginResponseEntity> =
        Response.success(Gson().fromJson(json, LoginResponseEntity::class.java))

    @Test
    fun loginStatusesBecomeAuthStates() {
        val ok = interpreter.create(login("""{"status":0,"mesaj":"ok","token":"t1","additionalTokens":{"GBOT":"c1"},
            "detaliiUtilizator":{"nume":"Ion","cui":"1900101000000","institutii":[{"id":7,"nume":"Sector 6"}]}}"""), mapper)
        val state = ok.data as AuthState.AuthSucceeded
        assertEquals("t1", state.token)
        // The "GBOT" entry of additionalTokens ends up as the chatbot token.
        assertEquals("c1", state.additionalTokens.chatbot)
        // Locations come from the "institutii" list; single() fails unless exactly one was mapped.
        assertEquals("Sector 6", state.userDetails.locations!!.single().name)

        val locked = interpreter.create(login("""{"status":101,"mesaj":"blocat"}"""), mapper)
        assertTrue(locked.data is AuthState.AuthLocked)
        assertEquals("blocat", locked.data!!.message)

        // runCatching is needed because a missing token is thrown, not reported in the resource.
        val noToken = runCatching { interpreter.create(login("""{"status":0,"mesaj":"ok"}"""), mapper) }
        assertTrue(noToken.exceptionOrNull() is MissingAccessTokenException)
    }

    @Test
    fun failedResponseWithBodyIsError16() {
        val failed = interpreter.create(
            Response.error<LoginResponseEntity>(401, """{"status":5,"mesaj":"x"}""".toResponseBody(null)), mapper)

        assertEquals(ResourceStatus.ERROR, failed.status)
        // Same code as the county interpreter gives for a non-2xx response with a parsable body.
        assertEquals(16, failed.errorCode)
    }
}
