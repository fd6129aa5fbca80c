/*
 * Binds the payments history list: each outer row gets the institution listener and its item, and
 * a new nested adapter then fills the row's inner list with that item's tax types. The inner rows
 * get the shared tax click listener and locale. Both adapters diff by equality alone, so an item
 * whose fields change is treated as a different item, not an updated one.
 */
package history

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ListBaseBinding
import app.databinding.PaymentSummaryBinding
import app.tax2.PaymentsHistoryTax
import app.tax2.PaymentsHistoryTaxType
import com.evdavel.dalratia.R
import java.util.Locale
import ui.binding.BaseBindingAdapter

/**
 * Payments history rows, one per institution, each listing its payments with their document
 * buttons.
 */
class PaymentsHistoryAdapter(
    private val institutionClickListener: InstitutionClickListener,
    private val locale: Locale,
    private val taxItemClickListener: TaxItemClickListener,
) : BaseBindingAdapter<PaymentsHistoryTax, ViewDataBinding>(SameContent()) {

    override fun getLayoutRes(viewType: Int) = R.layout.item_payment_history

    override fun bindItem(binding: ViewDataBinding, item: PaymentsHistoryTax, position: Int) {
        // The row layout must inflate to ListBaseBinding; any other binding type makes this cast
        // throw ClassCastException.
        val row = binding as ListBaseBinding
        row.setPresenter(institutionClickListener)
        row.setItem(item)
        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // item's tax types. A null taxTypes list is submitted as empty, which clears the row.
        val taxTypes = TaxTypeAdapter(locale, taxItemClickListener)
        row.listView.adapter = taxTypes
        taxTypes.submitList(item.taxTypes.orEmpty())
    }

    private class TaxTypeAdapter(
        private val locale: Locale,
        private val listener: TaxItemClickListener,
    ) : BaseBindingAdapter<PaymentsHistoryTaxType, ViewDataBinding>(SameContent()) {

        override fun getLayoutRes(viewType: Int) = R.layout.item_payment_history_tax_type

        override fun bindItem(binding: ViewDataBinding, item: PaymentsHistoryTaxType, position: Int) {
            val row = binding as PaymentSummaryBinding
            row.setItem(item)
            row.setViewModel(listener)
            row.setLocale(locale)
        }
    }

    /**
     * Identity and content both use equals, so any field change makes DiffUtil remove and insert
     * the row instead of rebinding it in place.
     */
    private class SameContent<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
