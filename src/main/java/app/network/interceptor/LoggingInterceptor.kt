package app.network.interceptor

import logging.ErrorLogger
import app.settings.UserRepository
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * Interceptor for logging outgoing network requests and incoming network responses.
 * It has a dependency on [UserRepository] in order to add the appropriate access token to the request headers
 */
class LoggingInterceptor(private val userManager: UserRepository) : Interceptor {

    private fun logRequest(request: Request) {
        // The Authorization header is left out so the token never reaches the log
        val headers = request.headers.newBuilder().removeAll("Authorization").build()
        val method = request.method
        // Headers.toString ends each header with a newline, so the method and URL print on their
        // own line.
        ErrorLogger.debug("$headers$method ${request.url}")
    }

    private fun logResponse(url: HttpUrl, response: Response) {
        ErrorLogger.debug("<-- ${response.code} $url")
        ErrorLogger.debug("Headers: ${response.headers}")
    }

    /**
     * Uses the chatbot token rather than the main user token; the header is added before logging,
     * and logRequest strips it.
     */
    private fun attachChatbotToken(chain: Interceptor.Chain): Request {
        val token = runBlocking {
            userManager.userFlow.first()?.additionalTokens?.chatbot
        }
        val builder = chain.request().newBuilder()
        if (token != null) builder.addHeader("Authorization", "Bearer $token")

        val request = builder.build()
        logRequest(request)

        return request
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = attachChatbotToken(chain)

        // The body is written into a separate buffer only to log it as UTF-8; the request passed
        // on is the same one.
        val buffer = Buffer()
        request.body?.let { body ->
            body.writeTo(buffer)
            ErrorLogger.debug(buffer.readUtf8())
        }

        val response = chain.proceed(request)

        // Only the status code and headers are logged, so the response body is left unread for the
        // caller.
        logResponse(request.url, response)

        return response
    }
}
