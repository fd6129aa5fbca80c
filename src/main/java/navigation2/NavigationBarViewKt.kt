/*
 * Extension that wires a NavigationBarView to a NavController through
 * NavigationUi.bindNavigationBar.
 */
package navigation2

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    NavigationUi.bindNavigationBar(this, navController)
}
