package extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

/**
 * The back-stack entry of the navigation graph [navGraphId], as the owner of view models shared by that graph's screens.
 */
fun Fragment.navGraphStoreOwner(@IdRes navGraphId: Int): ViewModelStoreOwner =
    findNavController().getBackStackEntry(navGraphId)
