package app.network.interceptor

import logging.ErrorLogger
import app.settings.UserRepository
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptors to add an authorization header to all outgoing requests.
 * It has a dependency on [UserRepository] in order to retrieve the current access token
 */
class AuthInterceptor (private val userManager: UserRepository) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the user flow emits once; only that first snapshot's
        // token is used.
        val token = runBlocking{
            userManager.userFlow.first()?.token
        }

        ErrorLogger.log("Authenticating request")

        // addHeader appends, so an Authorization header already on the request is kept alongside
        // this one.
        val builder = chain.request().newBuilder()
        if (token != null) builder.addHeader("Authorization", "Bearer $token")
        return chain.proceed(builder.build())
    }
}
