/*
 * Holds the list of browse screens and ranks them against typed search text. It also builds
 * navigation argument bundles for the payment flows. init loads the screens once and publishes
 * them unfiltered. Text fed to textInputHandler re-runs filterScreens, which publishes up to ten
 * screens, ranked by score. Each navigate method posts a one-shot event of its own type, so the
 * observer can tell the destinations apart.
 */
package app.browse

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.quavador.PaymentQuavaDorFormFragmentArgs
import app.input.normalizeText
import app.input.BiometricHelper
import portfoliolist.PortfolioArgs
import app.payment.ui.OtherPaymentFormArgs
import app.payments.PaymentLicensePlateFormFragmentArgs
import app.payments.form.PaymentFormFragmentArgs
import app.repository.AppSessionState
import app.repository.NotificationApi
import app.repository.PaymentApi
import app.response.OneShotValue
import app.settings.UserRepository.ProtoMapper.toInstitution
import app.tax.portfolio.PortfolioDetailsFragmentArgs
import app.ui.BaseViewModel
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.domain.models.BrowseScreen
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import kotlinx.coroutines.launch
import taxpayment.PaymentPassportNavArgs

class BrowseViewModel(
    private val app: Application,
    sessionRepository: AppSessionState,
    private val browseRepository: NotificationApi,
    private val browseResManager: BrowseResolver,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Filled only by the init coroutine. Until that finishes, any search runs over an empty list
     * and publishes an empty result.
     */
    private val allScreens = mutableListOf<BrowseScreen>()

    private val mutableSearchResults = MutableLiveData<List<BrowseScreen>>()

    val searchResults: LiveData<List<BrowseScreen>>
        get() = mutableSearchResults

    /**
     * A plain function value that can be handed to an input view. Each call filters again from the
     * full list.
     */
    val textInputHandler: (String) -> Unit = { text ->
        filterScreens(text)
    }

    init {
        viewModelScope.launch {
            // The screens returned here are appended to allScreens. The call takes the device's
            // biometric availability as its argument.
            allScreens += browseRepository.setNotificationsEnabled(
                BiometricHelper.isBiometricAvailable(app.applicationContext)
            )
            mutableSearchResults.value = allScreens
        }
    }

    fun navigateToLicensePlate() {
        // sessionState.value must be a RemoteConfigData. Any other value, null included, makes the
        // cast throw.
        val isAuthenticated =
            (sessionState.value as RemoteConfigData).isAuthenticatedLicensePlateEnabled

        // Nothing is navigated here. Only the flag is sent on, inside the event.
        postEvent(BrowseUiState(isAuthenticated))
    }

    fun navigateToPortfolioDetails() {
        // No institution is passed and the second flag is false. The institution path below passes
        // true.
        val args = PortfolioNavigationArgs.ToPortfolioDetails(
            null,
            false,
            null,
            null,
            PaymentSummarySource.BrowsePayments
        )

        postEvent(SearchArgs(PortfolioDetailsFragmentArgs.Builder(args).build().toBundle()))
    }

    fun navigateToAutoPapersTax() {
        val args = PaymentQuavaDorFormFragmentArgs.Builder(
            true,
            PaymentType.AutoPapersTax,
            PaymentSummarySource.BrowsePayments
        ).build()

        postEvent(NavigateToAutoPapersTax(args.toBundle()))
    }

    fun navigateToFine() {
        val args = PaymentFormFragmentArgs.Builder(
            true,
            PaymentType.Fine,
            PaymentSummarySource.BrowsePayments
        ).build()

        postEvent(NavigateToFine(args.toBundle()))
    }

    fun navigateToLicensePlateTax(isAuthenticated: Boolean) {
        // The flag picks the summary source and is also the builder's first argument. For example,
        // false gives UnauthenticatedBrowsePayments.
        val licensePlateSummarySource = if (isAuthenticated) {
            PaymentSummarySource.BrowsePayments
        } else {
            PaymentSummarySource.UnauthenticatedBrowsePayments
        }
        val args = PaymentLicensePlateFormFragmentArgs.Builder(
            isAuthenticated,
            PaymentType.LicensePlateTax,
            licensePlateSummarySource
        ).build()

        postEvent(NavigateToLicensePlateTax(args.toBundle()))
    }

    fun navigateToOtherTax() {
        val args = OtherPaymentFormArgs.Builder(
            true,
            PaymentType.OtherTax,
            PaymentSummarySource.BrowsePayments
        ).build()

        postEvent(ListArgs(args.toBundle()))
    }

    fun navigateToPassportTax() {
        val args = PaymentPassportNavArgs.Builder(
            true,
            PaymentType.PassportTax,
            PaymentSummarySource.BrowsePayments
        ).build()

        postEvent(DetailArgs(args.toBundle()))
    }

    fun navigateToInstitution() {
        // With no logged-in user, nothing is posted.
        val value2: ProtoUser? = loginState.value
        value2?.let { user ->
            val institutions = user.institutionsList?.map { it!!.toInstitution() }?.toTypedArray()

            // Zero or one institution opens the details screen with that institution, or null when
            // there is none. Two or more open the list screen with the whole array.
            val event: OneShotValue<*> = if (institutions.isNullOrEmpty() || institutions.size == 1) {
                val navType = PortfolioNavigationArgs.ToPortfolioDetails(
                    institutions?.firstOrNull(),
                    true,
                    null,
                    null,
                    PaymentSummarySource.BrowsePayments
                )

                SearchArgs(PortfolioDetailsFragmentArgs.Builder(navType).build().toBundle())
            } else {
                val args = PortfolioArgs.PortfolioListFragmentArgsBuilder(
                    institutions, null, PaymentSummarySource.BrowsePayments
                ).build()

                HomeArgs(args.toBundle())
            }

            postEvent(event)
        }
    }

    fun filterScreens(inputText: String) {

        // Works on a snapshot, so the loop never reads the shared list while it is being appended.
        val allScreens = allScreens.toList()

        // Inputs under three characters, such as "ab", show every screen in load order, without
        // ranking or the ten-item cap.
        if (inputText.length < 3) {
            mutableSearchResults.value = allScreens
            return
        }

        val normalizedInput = inputText.normalizeText()

        val unsortedScreens = mutableListOf<Pair<Int, BrowseScreen>>()
        for (screen in allScreens) {
            val normalizedTitle =
                app.resources.getString(screen.nameResId).normalizeText()

            // Both sides are split on single spaces, so words are compared one by one after
            // normalizing.
            val titleWords = normalizedTitle.split(" ")
            val inputWords = normalizedInput.split(" ")

            // Lower scores rank first; screens matching none of the checks are left out
            val score = when {
                // With title words [license, plate, tax], the input "plate tax" scores 0 and "pla
                // ta" scores 1. A screen reaches score 2 only through a category label. The label
                // must either appear inside the input or start with the input.
                inputWords.all { titleWords.contains(it) } -> 0
                inputWords.all { word -> titleWords.any { it.contains(word) } } -> 1
                screen.categoriesResIds.any {
                    val categoryName = app.resources.getString(
                        browseResManager.getLabelResId(it)
                    ).normalizeText()
                    normalizedInput.contains(categoryName) || categoryName.startsWith(
                        normalizedInput
                    )
                } -> 2
                else -> continue
            }

            unsortedScreens += Pair(score, screen)
        }

        // sortedWith is stable, so screens with the same score keep their load order.
        val sortedScreens = unsortedScreens
            .sortedWith(ScreenScoreComparator())
            .map { it.second }

        mutableSearchResults.value = sortedScreens.let {
            // subList returns a view of the sorted list, holding the first ten entries.
            if (it.size > 10) it.subList(0, 10) else it
        }
    }

    /**
     * Only the score is compared, and the screens themselves are never compared.
     */
    private class ScreenScoreComparator : Comparator<Pair<Int, BrowseScreen>> {
        override fun compare(
            o1: Pair<Int, BrowseScreen>,
            o2: Pair<Int, BrowseScreen>
        ): Int {
            return compareValues(o1.first, o2.first)
        }
    }
}
