/*
 * Shows chat labels as inflated item views and arranges them either as wrapping rows (FLOW) or as
 * centered pairs (TWO_COLUMNS). setLabels rebuilds the children and routes each tap to
 * onLabelClick, which uses updateLabels to clear every selection in two-column mode before
 * selecting the tapped label. onMeasure and onLayout both branch on layoutMode; onMeasure also
 * writes spacing margins into each child's MarginLayoutParams, and layoutFlow and layoutTwoColumns
 * read those margins back, so they depend on a measure pass having run first.
 */
package com.evdavel.dalratia.ui.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import app.databinding.ChatLabelItemBinding
import kotlin.math.max

/**
 * View holding the chat labels
 */
class ChatLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * View-wide click gate, changed only through updateLabels; a tap acts only when both this and
     * the per-call flag from setLabels are true.
     */
    private var clickable: Boolean = true

    enum class LayoutMode {
        FLOW, TWO_COLUMNS
    }

    /**
     * The setter requests a new layout so that measuring and placing run again under the new mode.
     */
    var layoutMode: LayoutMode = LayoutMode.TWO_COLUMNS
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Replaces every child with one item per label; a null or empty list leaves the view empty.
     * Only labels that are already selected start with the raised elevation.
     */
    fun setLabels(
        labels: List<ChatLabel>?,
        clickable: Boolean,
        listener: ((ChatLabel) -> Unit)? = null,
        @DrawableRes backgroundDrawable: Int = R.drawable.chat_label_background,
        elevation: Float = 10f,
    ) {
        // Clearing first keeps repeated calls from stacking old and new items.
        this.removeAllViews()
        labels?.forEach { label ->
            val binding: ChatLabelItemBinding =
                ChatLabelItemBinding.inflate(LayoutInflater.from(context), this, false)
            // Inflating with this view as parent but not attached gives the root
            // MarginLayoutParams through generateLayoutParams(attrs), which the casts in measure
            // and layout rely on; addView attaches it later.
            binding.chatLabel = label
            binding.rootLayout.background = ContextCompat.getDrawable(context, backgroundDrawable)
            binding.rootLayout.isSelected = label.isSelected
            binding.rootLayout.elevation =
                if (label.isSelected) {
                    elevation
                } else {
                    0f
                }
            binding.rootLayout.setOnClickListener {
                onLabelClick(
                    clickable,
                    binding,
                    elevation,
                    listener,
                    label,
                    it
                )
            }

            addView(binding.root)
        }
    }

    /**
     * In TWO_COLUMNS mode a tap behaves as single choice: every child is deselected and its
     * elevation reset, then the tapped label is selected, so tapping a selected label keeps it
     * selected. In FLOW mode the tap toggles the item's current state.
     */
    private fun onLabelClick(
        clickable: Boolean,
        binding: ChatLabelItemBinding,
        elevation: Float,
        listener: ((ChatLabel) -> Unit)?,
        label: ChatLabel,
        it: View
    ) {
        if (clickable && this.clickable) {
            val selected: Boolean = if (layoutMode == LayoutMode.TWO_COLUMNS) {
                updateLabels(selected = false)
                true
            } else {
                !binding.rootLayout.isSelected
            }

            binding.rootLayout.elevation = elevation
            binding.rootLayout.isSelected = selected
            // The listener gets a copy carrying the new state; the label captured in setLabels
            // keeps its original isSelected.
            listener?.invoke(label.copy(isSelected = selected))
        }
    }

    /**
     * A null argument leaves that aspect unchanged, but every call resets the elevation of all
     * children to zero.
     */
    fun updateLabels(clickable: Boolean? = null, selected: Boolean? = null) {
        children.forEach { view ->
            selected?.let {
                view.isSelected = selected
            }
            clickable?.let {
                this.clickable = clickable
            }
            view.elevation = 0f
        }
    }

    /**
     * Rejecting anything other than MarginLayoutParams makes the framework convert it through
     * generateLayoutParams(p), which keeps the margin casts in measure and layout valid.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): MarginLayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Copying plain LayoutParams keeps width and height and starts all margins at zero.
     */
    override fun generateLayoutParams(p: LayoutParams?): MarginLayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Only the horizontal bounds are passed on, to derive the width; children are placed relative
     * to this view's own padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        when (layoutMode) {
            LayoutMode.FLOW -> layoutFlow(l, r)
            LayoutMode.TWO_COLUMNS -> layoutTwoColumns(l, r)
        }
    }

    /**
     * The reported width is the width spec's size whatever the content; the height is the sum of
     * the row heights plus vertical padding. The UNSPECIFIED spec built here is passed as each
     * child's height spec, so labels take their natural height.
     */
    override fun onMeasure(originalWidthMeasureSpec: Int, originalHeightMeasureSpec: Int) {
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val widthSize = MeasureSpec.getSize(originalWidthMeasureSpec)

        var height = paddingTop + paddingBottom

        // horizontalSpacing is used only in two-column mode; verticalSpacing is used in both
        // modes.
        val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.padding_medium)
        val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.padding_small)

        when (layoutMode) {
            LayoutMode.FLOW -> {
                var rowWidth = paddingLeft
                var lineHeight = 0
                (0 until childCount).forEach { index ->
                    val child = getChildAt(index)

                    // GONE children are skipped here and in layoutFlow, so both passes break rows
                    // at the same children.
                    if (child.visibility == GONE) return@forEach

                    // Each child is measured against the full width with zero width used, so a
                    // label may be as wide as the whole view; wrapping is handled by the row check
                    // below.
                    measureChildWithMargins(
                        child,
                        originalWidthMeasureSpec,
                        0,
                        widthMeasureSpec,
                        0
                    )

                    (child.layoutParams as LayoutParams).apply {
                        (this as MarginLayoutParams).let {
                            // These margins are written onto the child's params and stay there, so
                            // margins set during a pass in the other mode are carried over.
                            rightMargin = verticalSpacing
                            topMargin = verticalSpacing
                            val childWidth =
                                child.measuredWidth + leftMargin + rightMargin
                            val childHeight =
                                child.measuredHeight + topMargin + bottomMargin


                            // Example: with a width of 300, no padding, a row already at 250 and a
                            // child 80 wide, 330 exceeds 300, so the child starts a new row and
                            // the finished row's height is added.
                            if (rowWidth + childWidth > widthSize - paddingRight) {
                                rowWidth = paddingLeft
                                height += lineHeight
                                lineHeight = 0
                            }

                            rowWidth += childWidth

                            lineHeight = max(lineHeight, childHeight)
                        }
                    }
                }
                // Adds the last row, which the loop never closes.
                height += lineHeight
            }

            LayoutMode.TWO_COLUMNS -> {
                // Half the content width; for example, a width of 400 with 20 padding on each side
                // gives (400 - 40) / 2 = 180.
                val width = (widthSize - paddingLeft - paddingRight) / 2

                val childWidthSpecHalf =
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val childWidthSpec =
                    MeasureSpec.makeMeasureSpec(
                        widthSize - paddingLeft - paddingRight,
                        MeasureSpec.AT_MOST
                    )

                var index = 0
                // Walks the children two at a time (index advances by 2 below); GONE children are
                // not skipped in this mode.
                while (index < childCount) {
                    val child = getChildAt(index)
                    (child.layoutParams as LayoutParams).apply {
                        (this as MarginLayoutParams).let {
                            rightMargin = horizontalSpacing
                            bottomMargin = verticalSpacing
                            // A lone last child in an odd count may use the whole content width;
                            // every other child is limited to half.
                            measureChildWithMargins(
                                child,
                                if (childCount % 2 == 1 && index == childCount - 1) childWidthSpec else childWidthSpecHalf,
                                0,
                                widthMeasureSpec,
                                0
                            )
                        }
                        // Row height is the taller child of the pair, margins included, matching
                        // what layoutTwoColumns adds per row.
                        var lineHeight = child.measuredHeight + topMargin + bottomMargin
                        if (index + 1 < childCount) {
                            val child2 = getChildAt(index + 1)
                            (child2.layoutParams as LayoutParams).apply {
                                (this as MarginLayoutParams).also {
                                    leftMargin = horizontalSpacing
                                    bottomMargin = verticalSpacing
                                    measureChildWithMargins(
                                        child2,
                                        childWidthSpecHalf,
                                        0,
                                        widthMeasureSpec,
                                        0
                                    )
                                }
                                lineHeight = max(
                                    lineHeight,
                                    child2.measuredHeight + topMargin + bottomMargin
                                )
                            }
                        }
                        height += lineHeight
                    }
                    index += 2
                }
            }
        }

        // resolveSize keeps the spec size when the mode is EXACTLY and caps the content height at
        // the spec size when it is AT_MOST.
        setMeasuredDimension(
            resolveSize(widthSize, originalWidthMeasureSpec),
            resolveSize(height, originalHeightMeasureSpec)
        )
    }

    /**
     * Hiding with GONE makes flow mode drop the labels from both measuring and placement;
     * two-column mode still reserves rows for them.
     */
    fun setLabelsVisibility(visible: Boolean) {
        children.forEach { view ->
            view.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * Mirrors the flow branch of onMeasure, using r - l as the width, so rows break at the same
     * children.
     */
    private fun layoutFlow(l: Int, r: Int) {
        val width = r - l
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            if (child.visibility == GONE) return@forEach
            val params = child.layoutParams as MarginLayoutParams

            val childW = child.measuredWidth
            val childH = child.measuredHeight

            // Same wrap test as in onMeasure: the child's width plus both margins must fit before
            // the right padding.
            if (x + params.leftMargin + childW + params.rightMargin > width - paddingRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(
                x + params.leftMargin,
                y + params.topMargin,
                x + params.leftMargin + childW,
                y + params.topMargin + childH
            )

            x += childW + params.leftMargin + params.rightMargin
            lineHeight = max(
                lineHeight,
                childH + params.topMargin + params.bottomMargin
            )
        }
    }

    /**
     * The left child of a pair is aligned to end at the middle, and the right child starts from
     * the middle. Example: width 400, padding 20, so widthHalf is 180; a left child 100 wide with
     * rightMargin 16 sits at 20 + 180 - 16 - 100 = 84.
     */
    private fun layoutTwoColumns(l: Int, r: Int) {
        val width = r - l
        val widthHalf = (width - paddingLeft - paddingRight) / 2
        var y = paddingTop

        // Iterate through child views in pairs
        (0 until childCount step 2).forEach { index ->
            var lineHeight: Int
            val leftChild = getChildAt(index)
            val leftParams = leftChild.layoutParams as MarginLayoutParams
            // Row height is computed the same way as in onMeasure, so the y offsets agree with the
            // measured height.
            lineHeight = leftChild.measuredHeight + leftParams.topMargin + leftParams.bottomMargin

            val rightChild =
                if (index + 1 < childCount) getChildAt(index + 1) else null
            (rightChild?.layoutParams as MarginLayoutParams?)?.also { params ->
                lineHeight = max(
                    lineHeight,
                    rightChild.measuredHeight + params.topMargin + params.bottomMargin
                )
            }

            // A lone last child is centered, otherwise the pair meets at the middle
            if (childCount % 2 == 1 && rightChild == null) {
                // The centering uses the full width and ignores padding and margins.
                val x = (width - leftChild.measuredWidth) / 2
                val leftY = y + leftParams.topMargin
                leftChild.layout(
                    x,
                    leftY,
                    x + leftChild.measuredWidth,
                    leftY + leftChild.measuredHeight
                )
            } else {
                val leftX =
                    paddingLeft + widthHalf - leftParams.rightMargin - leftChild.measuredWidth
                val leftY = y + leftParams.topMargin
                leftChild.layout(
                    leftX,
                    leftY,
                    leftX + leftChild.measuredWidth,
                    leftY + leftChild.measuredHeight
                )

                // Right child starts at the middle
                rightChild?.also { child ->
                    (child.layoutParams as MarginLayoutParams).apply {
                        val rightLayoutParams = this
                        val rightX = paddingLeft + widthHalf
                        val rightY = y + rightLayoutParams.topMargin
                        // The right child's leftMargin, set during measuring, leaves a gap after
                        // the middle.
                        val xz = rightX + rightLayoutParams.leftMargin

                        child.layout(
                            xz,
                            rightY,
                            xz + child.measuredWidth,
                            rightY + child.measuredHeight
                        )
                    }
                }
            }
            // Moves to the next row by the taller child of the pair.
            y += lineHeight
        }
    }
}
