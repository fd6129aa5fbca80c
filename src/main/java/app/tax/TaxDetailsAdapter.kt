/*
 * Shows a list of TaxDetails rows, where each row gets its item by handing it to the row's data
 * binding; TaxDetailsDiff decides how the rows of a newly submitted list are matched.
 */
package app.tax

import androidx.databinding.ViewDataBinding
import app.databinding.TaxDetailsBaseBinding
import ui.binding.BaseBindingAdapter
import com.evdavel.dalratia.domain.models.TaxDetails
import com.evdavel.dalratia.R

class TaxDetailsAdapter : BaseBindingAdapter<TaxDetails, ViewDataBinding>(TaxDetailsDiff()) {

    override fun getLayoutRes(viewType: Int) = R.layout.item_portfolio_detail

    /**
     * bindDetails expects the binding inflated from getLayoutRes to be a TaxDetailsBaseBinding.
     */
    override fun bindItem(binding: ViewDataBinding, item: TaxDetails, position: Int) =
        bindDetails(binding as TaxDetailsBaseBinding, item, position)

    protected open fun bindDetails(binding: TaxDetailsBaseBinding, item: TaxDetails, position: Int) {
        binding.taxDetails = item
    }
}
