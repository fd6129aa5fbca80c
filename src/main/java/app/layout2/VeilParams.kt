/*
 * Appearance settings for one veiled row. If shimmer is non-null, it overrides the color, alpha
 * and dropoff fields.
 */
package app.layout2

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.facebook.shimmer.Shimmer

data class VeilParams(
    @ColorInt val baseColor: Int,
    @ColorInt val highlightColor: Int,
    val drawable: Drawable?,
    val radius: Float,
    val baseAlpha: Float,
    val highlightAlpha: Float,
    val dropOff: Float,
    val shimmerEnable: Boolean,
    val shimmer: Shimmer?,
    val defaultChildVisible: Boolean
)
