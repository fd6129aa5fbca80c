@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object ChainInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // This cast throws ClassCastException unless the chain is OkHttp's RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        // Opens the exchange for this call and passes the request on with it.
        val exchange = realChain.call.initExchange(realChain)

        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
