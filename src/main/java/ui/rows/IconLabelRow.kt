/*
 * Draws one row on a Canvas: a leading icon at the start inset, a label centred across the full
 * width, a right-aligned marker followed by the value text, then a divider line. Sizes and paints
 * are resolved once at construction through the RowStyle helpers. drawRow returns the y where the
 * next row should begin, so rows can be stacked, and it can be called without a canvas to advance
 * the layout without drawing.
 */
package ui.rows

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import com.evdavel.dalratia.R

class IconLabelRow(
    private val context: Context,
    private val width: Int
) : RowStyle(context) {

    private val gap = dimensionToPixels(R.dimen.gap)

    private val labelPaint = createTextPaint(R.style.RowLabel)
    private val valuePaint = createTextPaint(R.style.RowValue)

    private val iconWidth = dimensionToPixels(R.dimen.account_row_icon_width)
    private val rowHeight = dimensionToPixels(R.dimen.account_row_height)
    private val markerSize = dimensionToPixels(R.dimen.account_row_marker_size)
    private val margin = dimensionToPixels(R.dimen.account_row_margin)

    private val leadingIcon = DrawableLoader.getDrawable(context, R.drawable.ic_moneroheader)
    private val trailingIcon = DrawableLoader.getDrawable(context, R.drawable.ic_chevron_right)?.apply {
        setTint(context.getColor(R.color.md_theme_onSurface))
    }

    /**
     * Row content is drawn only when both canvas and value are given, while the divider needs just
     * the canvas; if either drawable failed to load, currentTop comes back unchanged.
     */
    fun drawRow(canvas: Canvas? = null, value: String? = null, currentTop: Float): Float {
        var top = currentTop

        val icon1 = leadingIcon ?: return top
        val icon2 = trailingIcon ?: return top
        var y = top.toInt()

        if (canvas != null && value != null) {
            icon1.setBounds(startInset.toInt(), y, startInset.toInt() + iconWidth, y + rowHeight)
            icon1.draw(canvas)

            // The marker and the value text form a right-aligned group, vertically centred in the row
            val textWidth = valuePaint.measureText(value)
            // With width 1000, startInset 40, markerSize 24, margin 8 and text width 100, iconLeft
            // is 1000 - 40 - 132 = 828; the text then starts at 860 and ends at 960, exactly at
            // the right inset.
            var iconLeft = (width - startInset - (markerSize + margin + textWidth)).toInt()
            var iconTop = (y + rowHeight / 2) - (markerSize / 2)

            icon2.setBounds(iconLeft, iconTop, iconLeft + markerSize, iconTop + markerSize)
            icon2.draw(canvas)

            var tx = (iconLeft + markerSize).toFloat() + margin
            // Subtracting half of descent plus ascent (ascent is negative) places the baseline so
            // the text's vertical middle lines up with the marker's centre.
            var ty = (icon2.bounds.top + markerSize / 2) - (valuePaint.descent() + valuePaint.ascent()) / 2
            canvas.drawText(value, tx, ty, valuePaint)

            // The label is centred horizontally across the full width
            val label = context.getString(R.string.option_name)
            tx = (width - labelPaint.measureText(label)) / 2
            ty = (y + rowHeight / 2) - (labelPaint.descent() + labelPaint.ascent()) / 2
            canvas.drawText(label, tx, ty, labelPaint)
        }

        // With y 100, rowHeight 60 and gap 10, the divider is drawn at 170 and the method returns
        // 180.
        top = (y + rowHeight + gap).toFloat()
        if (canvas != null) {
            canvas.drawLine(startInset, top, (width - startInset), top, linePaint)
        }

        return top + gap
    }
}
