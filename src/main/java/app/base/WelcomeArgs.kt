/*
 * Reads the welcome screen's navigation arguments from a Bundle.
 */
package app.base

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.evdavel.dalratia.domain.models.RemoteConfigData

/**
 * Arguments of the welcome screen, read from the "remoteConfigData" argument.
 */
data class WelcomeArgs(val config: RemoteConfigData?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelcomeArgs {
            // The class loader is set first so the RemoteConfigData Parcelable can be read; a
            // missing key yields a null config.
            bundle.classLoader = WelcomeArgs::class.java.classLoader
            return WelcomeArgs(BundleCompat.getParcelable(bundle, "remoteConfigData", RemoteConfigData::class.java))
        }
    }
}
