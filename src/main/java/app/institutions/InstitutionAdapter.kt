/*
 * Binds each institution to the item_institution layout through a data-binding adapter, giving
 * every row its item and the shared listener object. List diffing comes from
 * InstitutionDiffCallback.
 */
package app.institutions

import app.databinding.InstitutionBaseBinding
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.R
import ui.binding.BaseBindingAdapter

internal class InstitutionAdapter(private val institutionsListener: InstitutionListeners) :
    BaseBindingAdapter<InstitutionDetails, InstitutionBaseBinding>(
        InstitutionDiffCallback()
    ) {

    override fun getLayoutRes(i: Int): Int {
        return R.layout.item_institution
    }

    override fun bindItem(binding: InstitutionBaseBinding, item: InstitutionDetails, i: Int) {
        binding.institutionDetails = item
        binding.viewModel = institutionsListener
    }
}
