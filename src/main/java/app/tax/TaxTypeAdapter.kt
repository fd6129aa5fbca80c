/*
 * Lists TaxType items that the user can check, expand and pay in part. Each row wires its
 * checkbox, amount field and expand text to change the TaxType in place and to report through
 * TaxTypeCallbacks. Each row also nests a TaxDetailsGroupAdapter for the item's details, and the
 * adapter tracks the expanded row so that opening one row collapses the other.
 */
package app.tax

import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import app.databinding.ViewBindingBase
import app.input.AmountChangeListener
import com.evdavel.dalratia.R
import app.input.InputFilters
import app.input.attachAmountInput
import app.input.hideKeyboard
import app.input.parseLocalizedDouble
import logging.ErrorLogger
import app.model.ResourceLabel
import ui.binding.BaseBindingAdapter
import com.evdavel.dalratia.domain.models.TaxType
import java.util.Locale

class TaxTypeAdapter(
    private val listener: TaxTypeCallbacks,
    private val locale: Locale,
) : BaseBindingAdapter<TaxType, ViewDataBinding>(TaxTypeDiff()) {

    /**
     * Position of the row most recently expanded through toggleExpanded, where -1 means no row
     * yet.
     */
    private var expandedPosition: Int = -1

    override fun getLayoutRes(viewType: Int) = R.layout.item_portfolio_debt

    override fun bindItem(binding: ViewDataBinding, item: TaxType, position: Int) =
        bindTaxType(binding as ViewBindingBase, item, position)

    protected open fun bindTaxType(binding: ViewBindingBase, item: TaxType, position: Int) {
        binding.taxType = item
        binding.listener = listener
        binding.locale = locale

        binding.mExpandText.setOnClickListener { toggleExpanded(item, position) }

        binding.mAmountEdit.filters = InputFilters.getCityFilters()

        binding.mAmountEdit.attachAmountInput(
            object : AmountChangeListener {
                override fun onAmountChanged(value: String) {
                    applyAmount(value, item)
                    binding.invalidateAll()
                }
            }
        )

        binding.mAmountEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                v.hideKeyboard()
                true
            } else false
        }

        val detailsAdapter = TaxDetailsGroupAdapter()
        binding.mDetailsList.adapter = detailsAdapter
        detailsAdapter.submitList(item.taxDetails)

        binding.mCheckBox.setOnClickListener {
            // A missing priority counts as 0, so such items toggle freely.
            val priority = item.priority ?: 0
            // Items with a priority cannot be unchecked.
            if (priority > 0) {
                listener.notifyError(ResourceLabel.ErrorLabel)
                item.checked = true
            } else {
                item.checked = !(item.checked ?: false)
            }
            // The amount field can be edited only while the item is checked.
            binding.mAmountEdit.isEnabled = item.checked ?: false
            listener.notifyCheckChanged(item)
        }
    }

    private fun applyAmount(value: String?, tax: TaxType) {
        try {
            // A null value counts as 0.0, and a parse failure jumps to the catch, which leaves
            // partialAmount unchanged and skips notifyAmountChanged.
            val amount = value?.parseLocalizedDouble(locale) ?: 0.0

            // Amounts above the total are capped: with an amount of 100 and an input of 150,
            // partialAmount becomes 100 and a hint error is sent.
            if (amount > tax.amount) {
                tax.partialAmount = tax.amount

                listener.notifyError(ResourceLabel.HintLabel)
            } else {
                tax.partialAmount = amount
            }
            listener.notifyAmountChanged(tax)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    private fun toggleExpanded(tax: TaxType, position: Int) {
        tax.isExpanded = !(tax.isExpanded ?: false)
        // Example: with row 2 expanded, a tap on row 5 collapses and rebinds row 2, opens row 5
        // and sets expandedPosition to 5. The size check skips a stale position after the list has
        // shrunk.
        if (expandedPosition != -1 && expandedPosition < currentList.size && expandedPosition != position) {
            (currentList[expandedPosition] as TaxType?)?.isExpanded = false
            notifyItemChanged(expandedPosition)
        }
        notifyItemChanged(position)
        expandedPosition = position
    }
}
