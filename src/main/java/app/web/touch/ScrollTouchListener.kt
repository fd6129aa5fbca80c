package app.web.touch

import android.view.MotionEvent
import android.view.View

/**
 * Keeps the x of every move, up and cancel event at the x where the touch began.
 */
internal class ScrollTouchListener : View.OnTouchListener {
    private var lastX = 0f

    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        // If multiple touch input has happened we don't want the user to move the screen
        // anywhere
        if (event.pointerCount > 1) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> event.setLocation(lastX, event.y)
        }

        // Returning false lets the view handle the rewritten event, so vertical scrolling still
        // works.
        return false
    }
}
