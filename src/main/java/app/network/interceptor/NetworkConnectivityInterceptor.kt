package app.network.interceptor

import app.connection.ConnectionState
import app.errors.mapping.NoConnectionException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for checking for network connectivity before performing outgoing requests.
 * Implements the [Interceptor] interface, and it has a dependency on [ConnectionState], which
 * it queries for the current internet status.
 */
class NetworkConnectivityInterceptor(private val networkMonitor: ConnectionState) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Checked before proceeding so nothing is sent while offline; the exception reaches the
        // caller in place of a response.
        if (!networkMonitor.isConnected()) {
            throw NoConnectionException()
        }
        return chain.proceed(request)
    }
}
