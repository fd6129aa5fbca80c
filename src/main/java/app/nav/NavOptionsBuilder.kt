/*
 * Keeps the single-top, restore-state and pop-up-to settings in its own fields and writes them
 * into a NavOptions.Builder only in build. Animation settings go straight into that builder when
 * anim runs.
 */
package app.nav

import androidx.navigation.PopUpToBuilder

class NavOptionsBuilder {
    private val builder = NavOptions.Builder()
    private var singleTop = false
    private var restoreState = false
    private var popUpToId = -1
    private var popUpToRoute: String? = null
    private var popUpToInclusive = false
    private var popUpToSaveState = false

    /**
     * The lambda fills a fresh AnimBuilder, and its four values are then copied into the wrapped
     * builder.
     */
    fun anim(animBuilder: (AnimBuilder) -> Unit) {
        val ab = AnimBuilder()
        animBuilder(ab)

        builder.setEnterAnim(ab.enterAnim)
            .setExitAnim(ab.exitAnim)
            .setPopEnterAnim(ab.popEnterAnim)
            .setPopExitAnim(ab.popExitAnim)
    }

    fun popUpTo(id: Int, popUpToBuilder: (PopUpToBuilder) -> Unit) {
        setPopUpToId(id)
        setPopUpToRoute(null)
        val p = PopUpToBuilder()
        // inclusive and saveState are read from the PopUpToBuilder after the lambda runs,
        // replacing the false set by setPopUpToId.
        popUpToBuilder(p)
        popUpToInclusive = p.inclusive
        popUpToSaveState = p.saveState
    }

    fun build(): NavOptions {
        builder.setSingleTop(singleTop)
        builder.setRestoreState(restoreState)

        val route = popUpToRoute
        // A non-null route takes precedence over any id.
        if (route != null) {
            builder.setPopUpToRoute(route, popUpToInclusive, popUpToSaveState)
        } else {
            builder.setPopUpToId(popUpToId, popUpToInclusive, popUpToSaveState)
        }

        return builder.build()
    }

    fun setSingleTop(singleTop: Boolean) {
        this.singleTop = singleTop
    }

    private fun setPopUpToRoute(route: String?) {
        if (route != null) {
            require(!route.isEmpty()) { "Cannot pop up to an empty route" }
            popUpToRoute = route
            popUpToInclusive = false
        }
    }

    fun setPopUpToId(popUpToId: Int) {
        this.popUpToId = popUpToId
        popUpToInclusive = false
    }
}
