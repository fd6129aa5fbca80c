/*
 * Shows a list of TaxEntry rows. getItemViewType picks a view type from the entry's subtype,
 * getLayoutRes inflates the matching layout, and bindItem fills it. Single-tax rows host a nested
 * TaxTypeAdapter. Its check and amount callbacks call refreshTaxAmounts, which changes the entry's
 * tax types and amount in place in currentList and pushes the entry back into the row's binding.
 * Most row types bind only the shared listener.
 */
package app.tax

import androidx.databinding.ViewDataBinding
import app.model.ResourceLabel
import app.model.TaxEntry
import com.evdavel.dalratia.R
import databinding.ItemPortfolioCriminalRecordBinding
import app.databinding.StatusBinding as ItemPortfolioFineBinding
import app.databinding.SelectionBaseBinding as ItemPortfolioGenericBinding
import app.databinding.ActionBaseBinding as ItemPortfolioInsuranceBinding
import app.databinding.DetailBinding as ItemPortfolioRovinietaBinding
import app.databinding.ItemDetailBaseBinding as ItemPortfolioSingleTaxBinding
import com.evdavel.dalratia.domain.models.TaxType
import ui.binding.BaseBindingAdapter
import java.util.Locale

class PortfolioTaxAdapter(
    private val listener: TaxScreenListeners,
    private val locale: Locale
) : BaseBindingAdapter<TaxEntry, ViewDataBinding>(PortfolioItemDiffCallback()) {

    /**
     * The numbers here, in getItemViewType and in bindItem must stay in step. Type 2, and any
     * unknown type, gets the single-tax layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_portfolio_fine
            3 -> R.layout.item_portfolio_generic
            4 -> R.layout.item_portfolio_criminal_record
            5 -> R.layout.item_portfolio_rovinieta
            6 -> R.layout.item_portfolio_insurance
            else -> R.layout.item_portfolio_single_tax
        }
    }
    /**
     * Only types 2 and 3 bind entry data. Types 1, 4, 5 and 6 receive just the listener.
     */
    override fun bindItem(binding: ViewDataBinding, item: TaxEntry, position: Int) {
        when (getItemViewType(position)) {
            1 -> bindFine(binding)
            2 -> bindSingleTax(item, binding, position, locale)
            3 -> bindGeneric(item, binding)
            4 -> bindCriminalRecord(binding)
            5 -> bindRovinieta(binding)
            6 -> bindInsurance(binding)
        }
    }

    /**
     * ManualTaxEntry 1, GenericTaxEntry 3, QuavaDorEntry 4, PendingTaxEntry 5, ExemptTaxEntry 6.
     * Every other entry gets 2 and is bound as a single tax.
     */
    override fun getItemViewType(position: Int): Int {
        // The DiffUtil-backed list holds TaxEntry items, so this cast matches the adapter's
        // element type.
        val entry: TaxEntry = getItem(position) as TaxEntry
        return when (entry) {
            is TaxEntry.ManualTaxEntry -> 1
            is TaxEntry.DetailedTaxEntry -> 3
            is TaxEntry.QuavaDorEntry -> 4
            is TaxEntry.PendingTaxEntry -> 5
            is TaxEntry.ExemptTaxEntry -> 6
            else -> 2
        }
    }

    private fun bindCriminalRecord(binding: ViewDataBinding) {
        val binding = binding as ItemPortfolioCriminalRecordBinding
        binding.setSelectorCallback(listener)
    }

    private fun bindFine(binding: ViewDataBinding) {
        val binding = binding as ItemPortfolioFineBinding
        binding.viewModel = listener
    }

    private fun bindGeneric(
        entry: TaxEntry,
        binding: ViewDataBinding
    ) {
        // Type 3 is returned only for DetailedTaxEntry, so this cast succeeds for rows that reach
        // this binder.
        val entry = entry as? TaxEntry.DetailedTaxEntry
        val binding = binding as ItemPortfolioGenericBinding
        binding.item = entry
        binding.actionHandler = listener
    }

    private fun bindInsurance(binding: ViewDataBinding) {
        val binding = binding as ItemPortfolioInsuranceBinding
        binding.actionHandler = listener
    }

    private fun bindRovinieta(binding: ViewDataBinding) {
        val binding = binding as ItemPortfolioRovinietaBinding
        binding.viewModel = listener
    }

    private fun bindSingleTax(
        entry: TaxEntry,
        binding: ViewDataBinding,
        position: Int,
        locale: Locale
    ) {
        // Type 2 is the catch-all, so a non-institution entry gives null here. That leaves
        // viewState null and submits a null list to the nested adapter.
        val entry = entry as? TaxEntry.InstitutionTaxEntry
        val binding = binding as ItemPortfolioSingleTaxBinding
        binding.viewState = entry
        binding.locale = locale
        // A new adapter is built on every bind. Its callbacks capture this entry and this
        // binding, and look up the entry's current position when they run.
        val adapter= TaxTypeAdapter(
            TaxTypeCallbacks(
                checkListener = { taxType ->
                    val current = currentList.indexOf(entry)
                    if (current >= 0) onTaxTypeClicked(current, binding, taxType)
                },
                amountListener = { taxType ->
                    val current = currentList.indexOf(entry)
                    if (current >= 0) onTaxTypeChanged(current, binding, taxType)
                },
                errorListener = { label ->
                    onPortfolioItemSelected(label)
                },
            ),
            locale,
        )
        // This replaces any adapter left on the recycled row by an earlier bind, so stale
        // callbacks stop receiving clicks.
        binding.recyclerView.setAdapter(adapter)
        adapter.submitList(entry?.tax?.taxTypes)
        // The whole listener is bound as the row's item.
        binding.item = listener
    }

    private fun onTaxTypeClicked(
        position: Int,
        binding: ViewDataBinding,
        taxType: TaxType
    ) {
        // Clicking and changing an amount both trigger the same recompute, and taxType is not
        // read.
        refreshTaxAmounts(position, binding as ItemPortfolioSingleTaxBinding)
    }

    private fun onTaxTypeChanged(
        position: Int,
        binding: ViewDataBinding,
        taxType: TaxType
    ) {
        refreshTaxAmounts(position, binding as ItemPortfolioSingleTaxBinding)
    }

    private fun onPortfolioItemSelected(resourceLabel: ResourceLabel) {
        // Validation errors from the nested list are passed straight to the screen listener.
        listener.notifyError(resourceLabel)
    }

    // Sums the partial amounts of the checked tax types; while a prioritised type is only
    // partially covered, checked types without priority are unchecked and not counted.
    private fun refreshTaxAmounts(position: Int, itemBinding: ItemPortfolioSingleTaxBinding?) {
        // A position past the end of the current list leaves everything unchanged.
        if (currentList.size <= position) {
            return
        }
        val item = currentList[position] as? TaxEntry.InstitutionTaxEntry
        // This is evaluated once before the loop, so unchecking types inside the loop cannot
        // change the branch taken for later types.
        val hasPartialAmountDifference = hasPartialAmountDifference(position)
        var updatedTotal = 0.0
        val taxTypes = item?.tax?.taxTypes
        // Example: A has priority 1, amount 100, partial 40 and is checked; B has priority 0,
        // partial 30 and is checked; C has partial 20 and is unchecked. A is partial, so the total
        // is 40 and B is unchecked. If A's partial were 100, the total would be 100 + 30 = 130.
        taxTypes?.forEach { selectedTaxType ->
            updatedTotal +=
                if (selectedTaxType.checked != true) {
                    0.0
                } else if (hasPartialAmountDifference) {
                    if ((selectedTaxType.priority ?: 0) > 0) {
                        selectedTaxType.partialAmount ?: 0.0
                    } else {
                        selectedTaxType.checked = false
                        0.0
                    }
                } else {
                    selectedTaxType.partialAmount ?: 0.0
                }
        }

        // The entry object inside currentList is changed directly, without submitting a new list,
        // so the differ sees no change.
        item?.amount = updatedTotal
        // setViewState returns Unit, so notifyItemChanged runs only when no binding is passed in.
        itemBinding?.setViewState(item)
            ?: notifyItemChanged(position)
    }

    private fun hasPartialAmountDifference(position: Int): Boolean {
        val item = currentList[position] as? TaxEntry.InstitutionTaxEntry
        // This is true when some prioritised type has a partialAmount different from its amount. A
        // null partialAmount against a non-null amount also counts as different.
        return item?.tax?.taxTypes?.any { (it.priority ?: 0) > 0 && it.partialAmount != it.amount } == true
    }
}
