/*
 * Base for row drawers: it owns the divider paint and turns dimension resources and text styles
 * into pixel sizes and text paints through one shared scaling step.
 */
package ui.rows

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.evdavel.dalratia.R

abstract class RowStyle(private val context: Context) {

    protected val linePaint: Paint
    private val baseDpi = 72f
    val startInset = dimensionToPixels(R.dimen.separator_start_padding).toFloat()

    init {
        linePaint = Paint().apply {
            this.style = Paint.Style.STROKE
            strokeWidth = 1f
            color = context.getColor(R.color.md_theme_outline)
            isAntiAlias = true
        }
    }

    protected fun createTextPaint(resourceId: Int): TextPaint {
        // Each call builds a new TextView themed with the style and takes its paint, so every
        // returned TextPaint is a separate object; its size is rescaled and its colour always
        // replaced.
        val textView = TextView(ContextThemeWrapper(context, resourceId), null, 0)
        val textPaint = textView.paint
        textPaint.textSize = dpToPx(textView.textSize)
        textPaint.color = context.getColor(R.color.md_theme_text)
        return textPaint
    }

    protected fun dimensionToPixels(dimenRes: Int): Int {
        // The resource value goes through dpToPx and is truncated toward zero.
        return dpToPx(context.resources.getDimension(dimenRes)).toInt()
    }

    // Scales by the display density relative to a 72 dpi base
    protected fun dpToPx(dp: Float): Float {
        val density = context.resources.displayMetrics.density
        val real = context.resources.displayMetrics.densityDpi
        // With density 2.0 and densityDpi 320, an input of 10 gives 10 * 2 * 72 / 320 = 4.5.
        return (dp * density) * baseDpi / real
    }
}
