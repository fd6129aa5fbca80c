/*
 * Scales dp by the display density and then by 0.5. For example, 10 dp at density 2 gives 10.
 */
package app.layout2

import android.view.View

fun scaleByDensity(dp: Float, view: View): Float {
    return dp * view.resources.displayMetrics.density * 0.5f
}
