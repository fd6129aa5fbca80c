/*
 * Shows groups of TaxDetails, one row per list: the entry keyed "Proprietate" becomes the row's
 * label, and every other entry fills a nested TaxDetailsAdapter inside that row.
 */
package app.tax

import androidx.databinding.ViewDataBinding
import app.databinding.TaxTypeBindingBase
import app.input.unescapeXml
import ui.binding.BaseBindingAdapter
import com.evdavel.dalratia.domain.models.TaxDetails
import com.evdavel.dalratia.R

class TaxDetailsGroupAdapter :
    BaseBindingAdapter<List<TaxDetails>, ViewDataBinding>(TaxDetailsGroupDiff()) {

    override fun getLayoutRes(viewType: Int) = R.layout.item_portfolio_tax_details

    override fun bindItem(binding: ViewDataBinding, item: List<TaxDetails>, position: Int) =
        bindDetailsGroup(binding as TaxTypeBindingBase, item, position)

    protected open fun bindDetailsGroup(binding: TaxTypeBindingBase, item: List<TaxDetails>, position: Int) {
        // The "Proprietate" entry is shown as the header value; all other entries go to the details list.
        val property = item.firstOrNull { it.key == "Proprietate" }
        binding.taxTypeLabel = unescapeXml(property?.value)

        // A new nested adapter is made on every bind, so a recycled row does not keep the details
        // of the group it showed before.
        val adapter = TaxDetailsAdapter()
        binding.recyclerView.adapter = adapter
        // Every entry with that key is dropped here, while only the first such entry supplies the
        // label.
        adapter.submitList(item.filter { it.key != "Proprietate" })
    }
}
