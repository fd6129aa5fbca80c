/*
 * When spacing is set, getItemOffsets puts that gap below every item except the adapter's last
 * one. Separately, onDraw paints the divider across the parent's padded width below each attached
 * child.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemDividerDecoration(
    private val divider: Drawable?,
    private val spacing: Float? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (spacing != null) {
            // Only the final adapter position is skipped, so no gap trails after the last item.
            if (parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                return
            }
            // toInt truncates the value, so a spacing of 12.7 gives a 12-pixel gap.
            outRect.bottom = spacing.toInt()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // This counts the children currently attached, so the last child on screen gets no divider
        // even when it is not the adapter's last item.
        val childCount = parent.childCount
        // Draw dividers only between items
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height, or zero when there is no drawable.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
