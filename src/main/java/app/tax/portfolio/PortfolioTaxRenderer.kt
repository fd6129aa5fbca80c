/*
 * Builds the tax payment screen inside a container. setData stores the entries, alarms and kind,
 * clears old views, then inflates one panel per institution entry with one row per tax type. Each
 * row's checkbox and amount field report through TaxTypeCallbacks to recalculateTotal, which sums
 * the checked partial amounts into the panel's entry. Row bindings are kept by tax type id so that
 * setAlarmList can refresh alarm flags without rebuilding. Only one row is expanded at a time,
 * tracked through expandedBinding.
 */
package app.tax.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.TaxType
import app.databinding.ActionPanelBinding
import app.databinding.ViewBindingBase
import app.input.AmountChangeListener as AmountTextListener
import app.input.InputFilters
import app.input.attachAmountInput
import app.input.formatAmount
import app.input.getDecimalSeparator
import app.input.hideKeyboard
import app.input.parseAmount
import app.input.setVisible
import logging.ErrorLogger
import app.model.Alarm
import app.model.ResourceLabel
import app.model.TaxEntry
import app.model.TaxEntry.InstitutionTaxEntry
import app.model.TaxKind
import app.model.TaxKind.IncomeTaxKind
import app.tax.TaxDetailsGroupAdapter
import app.tax.TaxScreenListeners
import app.tax.TaxTypeCallbacks
import java.util.Locale

class PortfolioTaxRenderer(
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    private val locale: Locale,
    private val portfolioListener: TaxScreenListeners,
) {
    /**
     * Row bindings keyed by tax type id; a repeated id across panels overwrites the earlier row,
     * and setData clears the map before rebuilding.
     */
    private val bindings = HashMap<Int, ViewBindingBase>()
    private var items: List<TaxEntry> = emptyList()
    private var alarms: ArrayList<Alarm> = ArrayList()
    /**
     * Assigned in setData before renderAll; addPortfolio reads it, so rendering before setData
     * would throw.
     */
    private lateinit var portfolioType: TaxKind
    private var expandedBinding: ViewBindingBase? = null

    /**
     * Parses the text, treating null as 0.0, and caps it at the due amount. With amount 100, input
     * "150" stores 100, rewrites the field and reports a hint error, while "40" stores 40. If
     * parsing throws, the exception is logged and partialAmount and callbacks are left untouched.
     */
    private fun applyAmountInput(
        s: String?,
        type: TaxType,
        callbacks: TaxTypeCallbacks,
        taxBinding: ViewBindingBase,
    ) {
        try {
            val parsed = s?.let { parseAmount(it) } ?: 0.0
            if (parsed > type.amount) {
                // Cap at the due amount and reset the field to it
                type.partialAmount = type.amount
                if (s != null) {
                    // Emptied first, so the formatter reads the due amount's separator afresh
                    taxBinding.mAmountEdit.setText("")
                    // For example, a due amount of 12.50 is written as "12,5".
                    taxBinding.mAmountEdit.setText(type.amount.toBigDecimal().stripTrailingZeros().toPlainString().replace('.', ','))
                }
                portfolioListener.notifyError(ResourceLabel.HintLabel)
            } else {
                type.partialAmount = parsed
            }
            callbacks.notifyAmountChanged(type)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Tapping the already expanded row collapses it, because its flag is flipped again. Tapping
     * another row collapses the previous one first.
     */
    private fun toggleExpanded(taxBinding: ViewBindingBase, type: TaxType) {
        // Collapse the previously expanded row, if it is another one
        expandedBinding
            ?.takeIf { it != taxBinding }
            ?.also {
                it.taxType?.isExpanded = false
                it.invalidateAll()
            }

        type.isExpanded = !(type.isExpanded ?: false)
        taxBinding.invalidateAll()
        expandedBinding = taxBinding

        (container.parent as? NestedScrollView)?.also { scrollView ->
            scrollView.post {
                scrollView.smoothScrollTo(0, taxBinding.root.top)
            }
        }
    }

    /**
     * Does nothing without a binding or uiState. For example, checked types holding 30 and null
     * plus an unchecked 50 give a total of 30. The result is written to entry.amount and rebound.
     */
    private fun recalculateTotal(binding: ActionPanelBinding?) {
        val entry = binding?.uiState ?: return
        val hasPartial = hasPartialPayment(binding)

        val checkedTaxTypes = entry.tax
                ?.taxTypes
                ?.filter{ it.checked == true }
        val total = checkedTaxTypes
            ?.sumOf { it.partialAmount ?: 0.0 } ?:0.0

        entry.amount = total
        refreshViews(entry, binding)
    }

    /**
     * True when any type with priority above zero, with null counted as 0, has a partial amount
     * differing from its due amount.
     */
    private fun hasPartialPayment(binding: ActionPanelBinding?): Boolean {
        val entry = binding?.uiState
        val hasPartial = entry
            ?.tax
            ?.taxTypes
            ?.any { taxType ->
                (taxType.priority?: 0) > 0 && taxType.partialAmount != taxType.amount
            }?: false

        return hasPartial
    }

    /**
     * The expanded flag is local to each panel's click listener, so panels toggle independently.
     */
    private fun setupMessageToggle(binding: ActionPanelBinding) {
        val titleText = binding.titleText
        val messageView = binding.subtitleText
        val resources = binding.root.resources
        var expanded = false

        // Show the toggle only for messages longer than three lines
        titleText.post {
            val isLong = titleText.lineCount > 3
            messageView.setVisible(isLong)
            if (isLong) {
                titleText.maxLines = 3
            }
        }

        messageView.setOnClickListener {
            expanded = !expanded
            if (expanded) {
                titleText.maxLines = Int.MAX_VALUE
                messageView.text = resources.getString(R.string.view_less)
            } else {
                titleText.maxLines = 3
                messageView.text = resources.getString(R.string.view_more)
            }
        }
    }

    /**
     * A non-null integer checks only the tax type with that id, unchecks all others and then
     * recomputes the total. Null keeps the existing checked flags and skips recalculation.
     */
    private fun addPortfolio(
        inflater: LayoutInflater,
        group: ViewGroup,
        entry: InstitutionTaxEntry?,
        integer: Int?,
    ) {
        entry ?: return

        val binding = ActionPanelBinding.inflate(inflater).apply {
            setUiState(entry)
            setLocale(this@PortfolioTaxRenderer.locale)
            setupMessageToggle(this)
        }

        val hasSelection = integer != null
        entry.tax?.taxTypes?.forEach { type ->
            type.canShowPaymentInProcess = portfolioType is IncomeTaxKind

            type.hasAlarmSet = alarms.any { it.taxId == type.id }

            if (hasSelection) {
                type.checked = (integer == type.id)
            }

            addTaxTypeRow(inflater,
                binding.containerLayout, type, binding)
        }

        if (hasSelection) {
            recalculateTotal(binding)
        }

        binding.setUserInfo(portfolioListener)
        group.addView(binding.root)
    }

    /**
     * Only institution entries are rendered; other kinds are logged and skipped.
     */
    private fun renderAll(integer: Int?) {
        for (entry in items) when (entry) {
            is InstitutionTaxEntry -> addPortfolio(inflater, container, entry, integer)
            else -> ErrorLogger.logMessage("unhandled portfolio type")
        }
    }

    /**
     * Builds one tax type row inside its panel and registers it in bindings for later alarm
     * refreshes.
     */
    private fun addTaxTypeRow(
        inflater: LayoutInflater,
        group: ViewGroup,
        type: TaxType,
        binding: ActionPanelBinding
    ) {
        val taxBinding = ViewBindingBase.inflate(inflater).apply {
            setTaxType(type)
            setLocale(this@PortfolioTaxRenderer.locale)
        }
        // Both check and amount changes recompute the owning panel's total.
        val callbacks = TaxTypeCallbacks(
            checkListener = { recalculateTotal(binding) } ,
            amountListener = { recalculateTotal(binding) },
            errorListener = { portfolioListener.notifyError(it) }
        )

        taxBinding.listener = callbacks
        taxBinding.presenter = portfolioListener
        taxBinding.root.setOnClickListener { toggleExpanded(taxBinding, type) }

        taxBinding.mAmountEdit.apply {
            filters = InputFilters.getCityFilters()
            setText(formatAmount(type.partialAmount.toString()))

            attachAmountInput(
                listener = AmountInputListener(taxBinding, this@PortfolioTaxRenderer, type, callbacks)
            )

            // Clearing focus on Done also triggers the focus listener below, which reformats the
            // field.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                    v.hideKeyboard()
                    true
                } else false
            }
        }

        val adapter = TaxDetailsGroupAdapter().apply {
            taxBinding.mDetailsList.adapter = this
            submitList(type.taxDetails)
        }

        // Priority rows stay checked; invalidateAll redraws the checkbox back to checked and an
        // error is reported.
        taxBinding.mCheckBox.setOnClickListener {
            // Priority tax types cannot be unchecked
            if ((type.priority?: 0) > 0) {
                callbacks.notifyError(ResourceLabel.ErrorLabel)
                type.checked = true
                taxBinding.invalidateAll()
            } else {
                type.checked = !(type.checked ?: false)
            }

            // The amount can be edited only while the row is checked.
            taxBinding.mAmountEdit.isEnabled = type.checked == true
            callbacks.notifyCheckChanged(type)
        }

        group.addView(taxBinding.root)

        // On focus loss the field is rewritten from the stored partialAmount, so capped or
        // unparsed input shows the stored value.
        taxBinding.mAmountEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val formatted =
                    formatAmount(type.partialAmount.toString())
                taxBinding.mAmountEdit.setText(formatted)
                taxBinding.invalidateAll()
            }
        }
        bindings[type.id] = taxBinding
    }

    /**
     * Recomputes each institution tax type's alarm flag from the new list and reassigns it to its
     * row binding so the row rebinds.
     */
    fun setAlarmList(alarmList: List<Alarm>) {
        alarms = ArrayList(alarmList)
        items.forEach { item ->
            if (item is InstitutionTaxEntry) {
                item.tax?.taxTypes?.forEach { type ->
                    type.hasAlarmSet = alarms.any { it.taxId == type.id }
                    bindings[type.id]?.taxType = type
                }
            }
        }
    }

    /**
     * Replaces all state and rebuilds every panel; typeId is passed through as the preselected tax
     * type.
     */
    fun setData(
        items: List<TaxEntry>,
        alarmList: List<Alarm>,
        portfolioType: TaxKind,
        typeId: Int?,
    ) {
        this.alarms = ArrayList(alarmList)

        this.items = items
        this.portfolioType = portfolioType

        container.removeAllViews()
        bindings.clear()

        renderAll(typeId)
    }

    /**
     * Reassigning uiState makes the binding re-read the updated amount before the value text and
     * button redraw.
     */
    private fun refreshViews(entry: InstitutionTaxEntry, binding: ActionPanelBinding?) {
        binding?.apply {
            uiState = entry
            valueText?.invalidate()
            actionButton?.invalidate()
        }
    }

    /**
     * Forwards text changes from one row's amount field to applyAmountInput.
     */
    class AmountInputListener(
        private val binding: ViewBindingBase,
        private val renderer: PortfolioTaxRenderer,
        private val type: TaxType,
        private val callbacks: TaxTypeCallbacks,
    ) : AmountTextListener {

        override fun onAmountChanged(value: String) {
            // An empty field shows a zero hint using the locale's decimal separator; the empty
            // value is still passed on.
            if (value.isEmpty()) {
                binding.mAmountEdit.hint =
                    "0${getDecimalSeparator(renderer.locale)}00"
            }
            renderer.applyAmountInput(
                s = value,
                type = type,
                callbacks = callbacks,
                taxBinding = binding
            )
        }
    }
}
