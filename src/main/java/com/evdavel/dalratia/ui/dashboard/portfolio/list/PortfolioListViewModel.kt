/*
 * Turns the navigation arguments of the tax list into a title, a subtitle and a list of entries,
 * and turns taps on those entries into navigation events. loadArgs decides the list type, sets the
 * title resources and passes both sources to publishDebts. publishDebts stores them and posts a
 * ShowDebts event. onItemSelected later looks up the tapped institution in the stored array, so
 * loadArgs must run first or profession taps navigate with a null institution. Errors reported by
 * the adapter become ShowMessage events through handleError.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import portfoliolist.PortfolioArgs as PortfolioListFragmentArgs
import app.model.FeeKind
import app.model.ResourceLabel
import app.model.TaxEntry
import app.model.TaxKind
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.tax.TaxViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.DebtTaxResponse
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.Tax
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs

class PortfolioListViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
) : TaxViewModel(app, sessionRepository, loginRepository) {
    val subtitle: LiveData<Int>
        get() = subtitleRes

    val title: LiveData<Int>
        get() = titleRes

    private val titleRes = MutableLiveData<Int>()
    private val subtitleRes = MutableLiveData<Int>()
    private val connectionErrorEvent = MutableLiveData<OneShotValue<Unit>>()

    private var debtTaxResponse: DebtTaxResponse? = null
    private var institutions: Array<Institution>? = null

    /**
     * Each event keeps its payload both as a typed property, which the fragment reads, and as the
     * OneShotValue content.
     */
    internal class ShowDebts(
        val debts: List<TaxEntry>,
    ) : OneShotValue<List<TaxEntry>>(debts)

    internal class ShowMessage(
        val messageRes: Int,
    ) : OneShotValue<Int>(messageRes)

    internal class NavigateToDetails(
        val destination: PortfolioNavigationArgs.ToPortfolioDetails,
    ) : OneShotValue<PortfolioNavigationArgs.ToPortfolioDetails>(destination)

    fun handleError(error: ResourceLabel) {
        /**
         * TitleLabel goes to connectionErrorEvent and is also shown as a message by its resId.
         * Every other label is shown as a message by its resId.
         */
        when (error) {
            is ResourceLabel.TitleLabel -> {
                emitConnectionError()
                emitErrorMessage(error.resId)
            }

            else ->
                emitErrorMessage(error.resId)
        }
    }

    /**
     * Worked cases: anafTaxes set and localInstitutions null gives IncomeTaxKind and the
     * dashboard_anaf title. The reverse gives ProfessionTaxKind. Both null or both set leave the
     * title and subtitle unset.
     */
    fun loadArgs(args: PortfolioListFragmentArgs) {
        // The list type is only known when exactly one of the two sources is present.
        val taxType =
            when {
                args.anafTaxes != null &&
                    args.localInstitutions == null -> TaxKind.IncomeTaxKind

                args.anafTaxes == null &&
                    args.localInstitutions != null -> TaxKind.ProfessionTaxKind

                else -> null
            }

        when (taxType) {
            TaxKind.ProfessionTaxKind -> {
                titleRes.value = R.string.my_profession_tax
                subtitleRes.value = R.string.active_taxes
            }

            TaxKind.IncomeTaxKind -> {
                titleRes.value = R.string.dashboard_anaf
                subtitleRes.value = R.string.active_taxes
            }

            else -> {
            }
        }

        // Runs for every case, including a null taxType. publishDebts picks its list by checking
        // institutions first, so when both sources are set, the institutions are listed.
        publishDebts(args.localInstitutions, args.anafTaxes)
    }

    fun onItemSelected(
        s: String?,
        type: TaxKind,
        u: FeeKind?,
    ) {
        // Only ServiceFeeKind taps lead anywhere. Every entry built by this class uses that
        // category, so taps on its own entries pass this check.
        if (u != FeeKind.ServiceFeeKind) return

        when (type) {
            TaxKind.ProfessionTaxKind -> {
                logEvent("taxes_list")
                // Matches by name and takes the first match. The institution is null when no name
                // matches, when the stored array is null, or when s is null and no institution has
                // a null name.
                val institution = institutions?.firstOrNull { it.name == s }
                val navData =
                    PortfolioNavigationArgs.ToPortfolioDetails(
                        institution = institution,
                        isLocalTax = true,
                    )

                postEvent(NavigateToDetails(navData))
            }

            TaxKind.IncomeTaxKind -> {
                logEvent("anaf")
                val navData =
                    PortfolioNavigationArgs.ToPortfolioDetails(
                        institution = null,
                        isLocalTax = false,
                    )

                postEvent(NavigateToDetails(navData))
            }

            else -> Unit
        }
    }

    private fun publishDebts(
        institutions: Array<Institution>?,
        debtTaxResponse: DebtTaxResponse?,
    ) {
        this.institutions = institutions
        this.debtTaxResponse = debtTaxResponse

        val displayList = mutableListOf<TaxEntry>()

        // Same priority as in the cases above, but not exclusive: a non-null institutions array
        // wins whatever debtTaxResponse holds.
        val taxType =
            when {
                institutions != null -> TaxKind.ProfessionTaxKind

                debtTaxResponse != null -> TaxKind.IncomeTaxKind

                else -> null
            }

        when (taxType) {
            TaxKind.ProfessionTaxKind -> {
                institutions?.forEach { displayList.add(institutionToItem(it)) }
            }
            TaxKind.IncomeTaxKind -> {
                // If the response has no taxes list, the posted list stays empty rather than the
                // event being skipped.
                debtTaxResponse?.taxes?.run {
                    forEach { displayList.add(taxToItem(it)) }
                }
            }
            else -> Unit
        }

        // Posted in every case, so with both sources null the adapter receives an empty list.
        postEvent(ShowDebts(displayList))
    }

    private fun emitConnectionError() {
        connectionErrorEvent.value = OneShotValue(Unit)
    }

    private fun emitErrorMessage(message: Int) {
        postEvent(ShowMessage(message))
    }

    /**
     * Each entry's name comes from the tax's institution, and its type matches what onItemSelected
     * expects for ANAF navigation.
     */
    private fun taxToItem(tax: Tax): TaxEntry =
        TaxEntry.DetailedTaxEntry(
            name = tax.institution.name,
            type = TaxKind.IncomeTaxKind,
            flags = 1,
            category = FeeKind.ServiceFeeKind,
        )

    /**
     * The entry name is the institution's name, the same field onItemSelected compares against s
     * when it looks the institution up again.
     */
    private fun institutionToItem(institution: Institution): TaxEntry =
        TaxEntry.DetailedTaxEntry(
            name = institution.name,
            type = TaxKind.ProfessionTaxKind,
            flags = 1,
            category = FeeKind.ServiceFeeKind,
        )
}
