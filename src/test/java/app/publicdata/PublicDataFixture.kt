/*
 * Builds the public screens' test environment on BackendStandIn. It provides a basic client
 * without authentication, the public data service and a login repository, all created lazily on
 * first use. The init block installs AndroidKeyStoreStandIn and reports Wi-Fi on the shadowed
 * ConnectivityManager, and online can switch that off during a test. Because the lazy members are
 * built only after init has run, the keystore is installed before any EncryptedPreferences is
 * created.
 */
package app.publicdata

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.repository.AuthRepositoryImpl
import app.repository.PaymentApi
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.common.network.PublicDataService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The app's own HTTP stack and repositories, pointed at the backend stand-in, for the public screens' view models. */
class PublicDataFixture : AutoCloseable {
    val backend = BackendStandIn.start().apply { useAsAppBackend() }
    val context = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    /**
     * Shared by publicData and loginRepository, so both go through one connectivity interceptor.
     */
    private val client by lazy {
        network.provideBasicClient(
            network.provideChuckInterceptor(context),
            network.provideUserAgentInterceptor(context),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(context)),
        )
    }
    /**
     * This monitor is separate from the one inside client; both are built from the same context.
     */
    val networkMonitor = network.provideNetworkMonitor(context)
    val publicData: PublicDataService by lazy { network.provideSecondaryRetrofit(client).create(PublicDataService::class.java) }
    val users = UserRepository(DataStoreFactory.create(UserSerializer) { File(context.filesDir, "user_public.pb") })
    val loginRepository: PaymentApi by lazy {
        AuthRepositoryImpl(
            network.provideSecondaryRetrofit(client).create(AccountService::class.java), ServiceFactory().createParser(),
            Dispatchers.IO, UserPrefs(context, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(context)
        )
    }

    init {
        AndroidKeyStoreStandIn.install()
        online(true)
    }

    /**
     * With connected false, the capabilities carry no transport at all, which the connectivity
     * interceptor treats as offline.
     */
    fun online(connected: Boolean) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Replaces the capabilities of the current active network rather than removing the
        // network.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /** Runs the main looper until [done] holds (work on the IO dispatcher posts back to it). */
    fun settle(done: () -> Boolean) {
        // Runs up to 250 rounds. Each round advances the main looper's clock by 100 ms and runs
        // what comes due, then sleeps 20 ms, for about 25 s of looper time in all. If done never
        // holds, settle returns without failing, and the caller's own assertions report the
        // problem.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    override fun close() {
        // There is no database here, so closing the backend and clearing the URL properties is the
        // whole teardown.
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }
}
