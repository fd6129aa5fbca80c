/*
 * Links a Material navigation bar and a NavController in both directions. Tapping an item
 * navigates to the destination whose id equals the item id. Each destination change checks every
 * menu item whose id appears in the new destination's hierarchy. Navigation uses single-top, state
 * restore and default animations, and pops back to the graph's start destination for primary
 * items. The destination listener holds the view only weakly and unregisters itself once the view
 * has been collected.
 */
package navigation2

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import androidx.navigation.ui.R

object NavigationUi {
    /**
     * True when this destination or any enclosing graph has the id, so an item pointing at a
     * nested graph also matches the destinations inside it.
     */
    fun NavDestination.hasDestinationWithId(id: Int): Boolean {
        return this.hierarchy.any {
            it.id == id
        }
    }

    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        // Single-top avoids stacking a second copy of the top destination; restoreState brings
        // back state that an earlier pop saved with saveState.
        val builder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
        // Activity destinations use view animations from R.anim, and all others use animator
        // resources; the !! calls require a current destination that has a parent graph.
        if (navController.currentDestination!!.parent!!.findNode(item.itemId) is ActivityNavigator.Destination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }
        // Items outside the secondary category pop to the start destination without removing it
        // (inclusive false) and save the popped state (saveState true), so only one top-level
        // branch stays on the back stack.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            builder.setPopUpTo(navController.graph.findStartDestination().id, false, true)
        }

        val options = builder.build()
        return try {
            // An id the graph cannot resolve throws IllegalArgumentException, which is reported as
            // false, so the bar does not select the item.
            navController.navigate(item.itemId, null, options)

            // Success means the new current destination is the item's destination or lies inside
            // it.
            val selectedDestination = navController.currentDestination
            selectedDestination != null && selectedDestination.hasDestinationWithId(item.itemId)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun bindNavigationBar(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item ->
            onNavDestinationSelected(item, navController)
        }

        // The weak reference keeps the controller's listener from holding the view alive.
        val weakReference = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                val view = weakReference.get()
                // Once the view is gone, the listener removes itself on the next destination
                // change.
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this)
                    return
                }
                val menu: Menu = view.menu
                var h = 0
                val size = menu.size()
                while (h < size) {
                    val item = menu.getItem(h)
                    // An item is checked when its id matches the destination or one of its parent
                    // graphs; this loop never unchecks the other items.
                    if (destination.hasDestinationWithId(item.itemId)) {
                        item.isChecked = true
                    }
                    h++
                }
            }
        })
    }
}
