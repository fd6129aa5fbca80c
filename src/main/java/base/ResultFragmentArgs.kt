/*
 * Reads the result screen's navigation argument from a Bundle and fails at once when it is absent.
 */
package base

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.evdavel.dalratia.common.models.ResultData

/**
 * Arguments of the result screen: the ResultData under "data".
 */
data class ResultFragmentArgs(val data: ResultData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            // Set before reading the parcelable, so ResultData's class can be found when the
            // bundle is unparcelled.
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader
            // A missing or null value throws IllegalArgumentException with this message.
            val data = requireNotNull(BundleCompat.getParcelable(bundle, "data", ResultData::class.java)) { "Required argument \"data\" is missing" }
            return ResultFragmentArgs(data)
        }
    }
}
