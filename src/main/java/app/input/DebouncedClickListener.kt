/*
 * Drops clicks that arrive within 500 ms of the last accepted click, and passes the rest to the
 * wrapped listener; install attaches such a wrapper to a view, or clears the view's listener when
 * given null.
 */
package app.input

import android.view.View

class DebouncedClickListener(private val onClickListener: View.OnClickListener) :
    View.OnClickListener {
    private var lastClickTime: Long = 0
    companion object {
        private const val LOCK_TIME = 500

        /**
         * Connects a clickListener to a view while debouncing registered clicks
         */
        @JvmStatic
        fun install(view: View, clickListener: View.OnClickListener?) {
            if (clickListener == null) {
                view.setOnClickListener(null)
                return
            }
            view.setOnClickListener(DebouncedClickListener(clickListener))
        }
    }

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // The time only advances on accepted clicks and starts at 0, so the first click always
        // passes.
        if (LOCK_TIME < currentTime - lastClickTime) {
            onClickListener.onClick(view)
            lastClickTime = currentTime
        }
    }

}
