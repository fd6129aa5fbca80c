/*
 * The size callback builds a gradient from the text colour, and an endless animator slides that
 * gradient sideways. Attaching starts the animator and detaching cancels it, so frames only run
 * while the view is on screen.
 */
package com.evdavel.dalratia.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose text is drawn with a light band that sweeps across it while it is attached.
 */
class ShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shaderMatrix = Matrix()
    private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // animatedValue runs from -1 to 2, so the gradient moves from one width left of the
            // text to two widths right; for width 200 the shift goes from -200 to 400.
            shaderMatrix.setTranslate(width * it.animatedValue as Float, 0f)
            paint.shader?.setLocalMatrix(shaderMatrix)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val base = currentTextColor
        // Keeps the RGB of the text colour and sets alpha to 0x66, so the middle of the band is a
        // partly transparent copy.
        val light = (base and 0x00FFFFFF) or 0x66000000
        paint.shader = LinearGradient(0f, 0f, w / 2f, 0f, intArrayOf(base, light, base), null, Shader.TileMode.CLAMP)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
