package app.ui.base

import L.T_2
import L.i0_2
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
        T_2.A0(binding.root) { v, windowInsets ->
            val insets = windowInsets.f(i0_2.n_2.c()
                    or i0_2.n_2.e())
            // Apply the insets paddings to the view. Here we're setting all of the
            // dimensions, but apply as appropriate to your layout. You could also
            // update the views margin if more appropriate.
            v.setPadding(insets.a, insets.b, insets.c, insets.d)

            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            i0_2.b
        }
        return binding.root
    }

}
