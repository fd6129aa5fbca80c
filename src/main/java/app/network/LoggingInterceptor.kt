/*
 * Wraps the OkHttp interceptor chain: intercept takes the chain's request, proceeds with it and
 * returns the resulting response. The nested Builder offers setters that each return the same
 * builder so calls can be chained, and build creates an interceptor from the stored context.
 */
package app.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor(
    context: Context,
    extra1: Any? = null,
    extra2: Any? = null,
    extra3: Any? = null,
    extra4: Any? = null
) : Interceptor {

    // Passes the request through unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // proceed hands the request to the rest of the chain and blocks until a response comes
        // back.
        val response: Response = chain.proceed(request)
        return response
    }
    class Builder(private val context: Context) {
        fun setCollector(collector: StorageConfig): Builder {
            return this
        }

        fun redactHeaders(vararg headerNames: String): Builder {
            return this
        }

        fun setRetentionMillis(millis: Long): Builder {
            return this
        }

        fun setLoggingEnabled(enabled: Boolean): Builder {
            return this
        }
        fun build(): LoggingInterceptor {
            return LoggingInterceptor(context)
        }
    }

}
