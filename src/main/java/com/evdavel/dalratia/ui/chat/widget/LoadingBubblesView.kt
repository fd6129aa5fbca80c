/*
 * Shows three bubbles that bounce in turn as a loading indicator. Attaching to a window starts a
 * coroutine on the main dispatcher that launches a child coroutine to animate the next bubble
 * every loopDelay milliseconds, cycling through the list until detaching cancels the job. Each
 * bubble's animation has an up half and a down half. Each half pairs a translation with a tint
 * change, and the coroutine waits half the duration between them.
 */
package com.evdavel.dalratia.ui.chat.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evdavel.dalratia.R
import app.databinding.ViewGroupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoadingBubblesView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewGroupBinding
    /**
     * Read in pixels from a dimension resource and negated in the animators, so the bubble moves
     * upward.
     */
    private val bounceDistance = resources.getDimension(R.dimen.bubble_bounce_distance)
    private val animationDuration = 300L
    /**
     * Since loopDelay (350 ms) exceeds animationDuration (300 ms), each bubble finishes its bounce
     * about 50 ms before the next one starts, and one pass over three bubbles takes 1050 ms.
     */
    private val loopDelay = 350L

    private val startColor = ContextCompat.getColor(context, R.color.dark_blue_2)
    private val endColor = ContextCompat.getColor(context, R.color.dark_blue)

    private val bubbles: List<View>

    /**
     * Kept so onDetachedFromWindow can cancel the loop; cancelling this parent also cancels the
     * per-bubble child coroutines launched inside it.
     */
    private var loopJob: Job? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_loading_bubbles, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_loading_bubbles,
                this,
                true
            )
        }
        // Turned off so a bubble raised by translationY is still drawn outside this layout's
        // bounds and padding.
        clipChildren = false
        clipToPadding = false

        bubbles = listOf(
            binding.firstDivider,
            binding.secondDivider,
            binding.thirdDivider
        )
    }

    // Bounces one bubble up and back down while shifting its tint between the two colors.
    private suspend fun animateBubble(bubble: View) {
        // Each half runs for animationDuration / 2, which is 150 ms, so up plus down totals 300
        // ms.
        val upAnim = ObjectAnimator.ofFloat(bubble, "translationY", 0f, -bounceDistance)
            .setDuration(animationDuration / 2)

        val downAnim = ObjectAnimator.ofFloat(bubble, "translationY", -bounceDistance, 0f)
            .setDuration(animationDuration / 2)

        // Despite its name, this goes from endColor to startColor during the rise, and
        // colorToStart below goes back from startColor to endColor on the way down.
        val colorToEnd =
            ValueAnimator.ofArgb(endColor, startColor).setDuration(animationDuration / 2)
                .apply {
                    addUpdateListener {
                        // The tint is applied to the view's background drawable on every frame, so
                        // a null background would throw here.
                        val tintedDrawable = bubble.background
                        tintedDrawable.setTint(it.animatedValue as Int)
                    }
                }

        val colorToStart =
            ValueAnimator.ofArgb(startColor, endColor).setDuration(animationDuration / 2)
                .apply {
                    addUpdateListener {
                        val tintedDrawable = bubble.background
                        tintedDrawable.setTint(it.animatedValue as Int)
                    }
                }

        AnimatorSet().apply {
            playTogether(upAnim, colorToEnd)
            start()
        }

        // Suspends for the up half so the down set starts once the rise has run; the second delay
        // makes the function return about when the bounce ends.
        delay(animationDuration / 2)

        AnimatorSet().apply {
            playTogether(downAnim, colorToStart)
            start()
        }

        delay(animationDuration / 2)
    }

    // Animates the bubbles one after another, repeating until the job is cancelled.
    private fun startLoop() {
        // A new scope on Dispatchers.Main, because animators are started on the main thread; it is
        // not tied to a lifecycle, so only the cancel on detach stops it.
        loopJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                for ((_, bubble) in bubbles.withIndex()) {
                    // Launched as a child so the loop does not wait for the bounce; the delay
                    // alone sets the stagger between bubbles.
                    launch { animateBubble(bubble) }
                    delay(loopDelay)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The safe call covers a detach before any loop was started.
        loopJob?.cancel()
    }
}
