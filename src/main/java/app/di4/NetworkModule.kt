/*
 * Wires the app's HTTP stack: OkHttp clients with interceptors and timeouts, and Retrofit
 * instances over them. newClientBuilder supplies logging, user-agent and connectivity interceptors
 * with 45-second timeouts; provideOkHttpClient adds auth and token refresh on top, and
 * provideBasicClient does not. The chatbot client is built separately, with only its own logging
 * interceptor and 60-second timeouts. Base URLs come from JVM system properties, falling back to
 * fixed defaults when unset.
 */
package app.di4

import android.content.Context
import app.connection.ConnectionState
import app.connection.ConnectivityChecker
import app.network.RetentionPeriod
import app.network.StorageConfig
import app.network.interceptor.AuthInterceptor
import app.network.LoggingInterceptor
import app.network.interceptor.LoggingInterceptor as ChatbotInterceptor
import app.network.interceptor.NetworkConnectivityInterceptor
import app.network.interceptor.TokenRefreshInterceptor
import app.network.interceptor.UserAgentInterceptor
import app.repository.PaymentApi
import app.repository.TaxApi
import app.settings.UserRepository
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule {

    /**
     * Each call returns a new builder, so the main and basic clients never share interceptor
     * lists.
     */
    private fun newClientBuilder(
        chuckInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        networkConnectionInterceptor: NetworkConnectivityInterceptor,
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(chuckInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(networkConnectionInterceptor)
            .apply {
                // One value sets connect, read and write timeouts for every client built from this
                // builder.
                val connectionDurationSeconds = 45L
                connectTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
                readTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
                writeTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
            }
    }

    fun provideOkHttpClient(
        authenticationInterceptor: AuthInterceptor,
        chuckInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        networkConnectionInterceptor: NetworkConnectivityInterceptor,
        responseInterceptor: TokenRefreshInterceptor,
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order added, so requests pass logging, user
        // agent and connectivity first, then auth, then token refresh, and responses come back
        // through them in reverse.
        return newClientBuilder(
            chuckInterceptor = chuckInterceptor,
            userAgentInterceptor = userAgentInterceptor,
            networkConnectionInterceptor = networkConnectionInterceptor
        )
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(responseInterceptor)
            .build()
    }

    fun provideAuthenticationInterceptor(userManager: UserRepository): AuthInterceptor = AuthInterceptor(userManager)

    fun provideMainRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // A set dalratia.api.url system property replaces the default; Retrofit rejects a base URL
        // whose path does not end in a slash.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("dalratia.api.url") ?: "https://mobile.portal.example/portal/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Built from a bare builder, so none of the user-agent, connectivity, auth or token-refresh
     * interceptors apply to this client.
     */
    fun provideChatbotClient(chatbotInterceptor: ChatbotInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(chatbotInterceptor)
            .apply {
                // 60 seconds for each of connect, read and write, longer than the 45 used by
                // newClientBuilder.
                val connectionDurationSeconds = 60L
                connectTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
                readTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
                writeTimeout(connectionDurationSeconds, TimeUnit.SECONDS)
            }
            .build()
    }

    /**
     * setLenient lets Gson accept JSON that strict parsing would reject; the base URL comes from
     * dalratia.ai.url when that property is set.
     */
    fun provideAiRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("dalratia.ai.url") ?: "https://ai.portal.example")
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .build()
    }

    fun provideChuckInterceptor(context: Context): LoggingInterceptor {
        val collector = StorageConfig(
            context = context,
            enabled = true,
            retentionPeriod = RetentionPeriod.ONE_HOUR,
        )
        // 250_000 ms is about 4 minutes 10 seconds, set apart from the collector's ONE_HOUR
        // retention period.
        return LoggingInterceptor.Builder(context)
            .setCollector(collector)
            .setRetentionMillis(250_000)
            .redactHeaders(
                "Auth-Token",
                "Bearer",
                "User-Session",
            )
            .setLoggingEnabled(true)
            .build()
    }

    /**
     * Same base stack as provideOkHttpClient, minus AuthInterceptor and TokenRefreshInterceptor.
     */
    fun provideBasicClient(
        chuckInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        networkConnectionInterceptor: NetworkConnectivityInterceptor,
    ): OkHttpClient {
        return newClientBuilder(
            chuckInterceptor = chuckInterceptor,
            userAgentInterceptor = userAgentInterceptor,
            networkConnectionInterceptor = networkConnectionInterceptor
        ).build()
    }

    fun provideNetworkConnectionInterceptor(
        networkMonitor: ConnectionState
    ): NetworkConnectivityInterceptor = NetworkConnectivityInterceptor(networkMonitor)

    /**
     * Returns ConnectivityChecker as the ConnectionState type that
     * provideNetworkConnectionInterceptor takes.
     */
    fun provideNetworkMonitor(context: Context): ConnectionState = ConnectivityChecker(context = context)

    /**
     * Receives PaymentApi through a javax.inject Provider, so no PaymentApi instance is obtained
     * until get() is called, rather than when this interceptor is created.
     */
    fun provideResponseInterceptor(
        credentialsRepository: TaxApi,
        loginRepository: Provider<PaymentApi>,
    ): TokenRefreshInterceptor {
        return TokenRefreshInterceptor(
            credentialsRepository = credentialsRepository,
            providerLoginRepository = loginRepository,
        )
    }

    /**
     * Same property, default URL and plain Gson as provideMainRetrofit; only the OkHttpClient
     * passed in can differ.
     */
    fun provideSecondaryRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("dalratia.api.url") ?: "https://mobile.portal.example/portal/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideUserAgentInterceptor(context: Context): UserAgentInterceptor = UserAgentInterceptor(context = context)
}
