package pad

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the PAD insurance web screen: the address it opens, under "url" as the insurance screen writes it.
 */
class PadWebArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PadWebArgs = PadWebArgs(bundle.getString("url")!!)
    }
}
