package app.tax

import androidx.databinding.ViewDataBinding
import app.databinding.TaxDetailsBaseBinding
import ui.binding.BaseBindingAdapter
import com.evdavel.dalratia.domain.models.TaxDetails

/**
 * Each row binds one TaxDetails entry. TaxDetailsGroupAdapter feeds it every entry except
 * "Proprietate".
 */
class TaxDetailsAdapter : BaseBindingAdapter<TaxDetails>(diff = TaxDetailsDiff()) {

    override fun getLayoutRes(viewType: Int) = R.layout.tax_details_base

    override fun bindItem(binding: ViewDataBinding, item: Any?, position: Int) =
        bindDetails(binding as TaxDetailsBaseBinding, item as TaxDetails, position)

    /**
     * The whole item goes to the binding, which does all field formatting.
     */
    protected open fun bindDetails(binding: TaxDetailsBaseBinding, item: TaxDetails, position: Int) {
        binding.taxDetails = item
    }
}
