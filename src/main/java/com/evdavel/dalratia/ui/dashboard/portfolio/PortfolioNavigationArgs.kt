/*
 * Defines the argument types passed when navigating from the portfolio screen. DebtTaxArgs holds
 * an institution array and a debt tax response as plain references. ToPortfolioDetails is
 * Parcelable, so it can be stored in a Bundle.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio

import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.domain.models.DebtTaxResponse
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import kotlinx.parcelize.Parcelize

sealed class PortfolioNavigationArgs {

    class DebtTaxArgs(private val institutions: Array<Institution>, private val debtTax: DebtTaxResponse) : PortfolioNavigationArgs() {

        fun getInstitutions() = institutions

        fun getDebtTax() = debtTax
    }

    @Keep
    @Parcelize
    class ToPortfolioDetails(
        val institution: Institution?,
        val isLocalTax: Boolean,
        val alarmTaxId: String? = null,
        val alarmId: String? = null,
        val paymentSource: PaymentSummarySource? = null,
        val filterInstitutionId: Int? = null,
        val filterTaxIds: List<Int>? = null,
    ) : PortfolioNavigationArgs(), Parcelable
}
