package app.ui.base

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ro.evdavel.base.common.autoClearedValue
import ui.inflateBinding

/**
 * Base for bottom sheets whose content is a data-bound layout tied to viewModel.
 */
abstract class BindingBottomSheetFragment<VM: CoroutineViewModel, B : ViewDataBinding> :
    BottomSheetDialogFragment() {

    abstract val layoutId: Int
    abstract val viewModel: VM

    /**
     * The binding lives only in this delegate, so read binding no earlier than onCreateView.
     */
    private var _binding by autoClearedValue<B>()
    val binding: B get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = inflateBinding(viewModel, container, inflater, layoutId)

        // The root is padded by the requested insets each time they are dispatched, so the padding
        // is replaced, never added up.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.ime())
            // Apply the insets paddings to the view. Here we're setting all of the
            // dimensions, but apply as appropriate to your layout. You could also
            // update the views margin if more appropriate.
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)

            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }
        return binding.root
    }

}
