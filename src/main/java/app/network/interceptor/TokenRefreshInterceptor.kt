package app.network.interceptor

import app.model.AuthState
import app.repository.PaymentApi
import app.repository.TaxApi
import app.resource.Resource
import app.resource.isSuccess
import java.net.HttpURLConnection
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class TokenRefreshInterceptor (
    private val credentialsRepository: TaxApi,
    private val providerLoginRepository: Provider<PaymentApi>
): Interceptor {

    /**
     * Locking on the instance means concurrent 401s refresh one at a time, but every request
     * through here is also serialized.
     */
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        var response = chain.proceed(chain.request())
        //The api uses 401 to indicate the token is invalid
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            val finesSessionId = runBlocking{ credentialsRepository.fetchFines() }
            val taxesSessionId = runBlocking{ credentialsRepository.fetchTaxes() }

            //If they're not available, nothing to do here...
            if (finesSessionId == null || taxesSessionId == null) {
                // Both session IDs are needed for re-login; if either is missing the original 401
                // response is returned.
                return response
            }

            // The payment API is obtained only when a refresh is actually needed.
            val providerLogin = providerLoginRepository.get()
            //Trigger a re-login using the providers
            val payWithCardResponse= runBlocking {
                providerLogin.initiatePayment(finesSessionId, taxesSessionId)
            }

            // The retry happens only for a successful result holding AuthSucceeded; any other
            // outcome returns the original 401.
            payWithCardResponse.takeIf(Resource<AuthState>::isSuccess)
                ?.data
                ?.let { it as? AuthState.AuthSucceeded }
                ?.also { authSucceeded ->
                    runBlocking { providerLogin.payWithCard(authSucceeded) }
                    //Retry the original request with the new token
                    val newRequest = chain.request().newBuilder()
                        .header("Authorization", "Bearer ${authSucceeded.token}")
                        .build()
                    // The retried response replaces the first one; a second 401 is returned as is,
                    // with no further retry.
                    response.close()
                    response = chain.proceed(newRequest)
                }
        }

        //Either the original response, with a status code other than 401, or the new response,
        //after re-auth and retrying the request
        return response
    }
}
