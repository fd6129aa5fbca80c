/*
 * Keeps a MotionLayout's transition progress across pause and view recreation: onPause stores it,
 * onViewCreated looks up the view with id motion and reapplies it, and onDestroyView drops the
 * reference.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.R
import java.lang.ref.WeakReference

abstract class MotionFragment<VM : CoroutineViewModel, B : ViewDataBinding> :
AnalyticsFragment<VM, B>() {

    /**
     * Weak so the view hierarchy is not held; reads give null once it is collected.
     */
    private var layoutRef: WeakReference<MotionLayout>? = null

    private var savedProgress: Float = 0f

    override fun onDestroyView() {
        super.onDestroyView()

        layoutRef?.clear()
        layoutRef = null
    }

    private fun getMotionLayout(): MotionLayout? {
        return layoutRef?.get()
    }

    override fun onPause() {
        super.onPause()

        // Falls back to 0f when no MotionLayout is found, so the transition restarts at its start.
        savedProgress = getMotionLayout()?.progress ?: 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutRef = WeakReference(binding.root.findViewById(R.id.motion))

        // Restores the transition position saved when the fragment was paused
        getMotionLayout()?.progress = savedProgress
    }
}
