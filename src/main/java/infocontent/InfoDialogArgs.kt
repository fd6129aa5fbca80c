/*
 * Rebuilds the message sheet's arguments from a navigation bundle by reading the parcelable stored
 * under "data".
 */
package infocontent

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.evdavel.dalratia.domain.models.info.InfoData

/**
 * Arguments of the message bottom sheet: the InfoData the directions put under "data".
 */
data class InfoDialogArgs(val info: InfoData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogArgs {
            // The class loader is set first so that the InfoData parcelable can be unmarshalled. A
            // missing or null value throws IllegalArgumentException instead of producing args
            // without data.
            bundle.classLoader = InfoDialogArgs::class.java.classLoader
            val info = BundleCompat.getParcelable(bundle, "data", InfoData::class.java)
                ?: throw IllegalArgumentException("Required argument \"data\" is missing.")
            return InfoDialogArgs(info)
        }
    }
}
