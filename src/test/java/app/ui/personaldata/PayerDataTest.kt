package app.ui.personaldata

import androidx.core.os.bundleOf
import app.image.UriBase64Encoder
import app.payment.PaymentFixture
import app.payment.PaymentSummaryArgs
import app.payment.PaymentSummaryViewModel
import app.tax2.PaymentInitType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payer's data step between a tax form and the payment brief, for a guest paying for themselves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayerDataTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun onlyValidPayerDataLeadsToATaxBriefThatTheBackendAccepts() {
        val form = PaymentFormData(PaymentInitType.TAX, PaymentType.OtherTax,
            taxTypes = listOf(TaxType(1001, "Taxa salubrizare", amount = 120.0)), amount = 120.0,
            institution = Choice(id = 101, name = "Primaria Alba Iulia"), explanation = "Contract 12",
            userAuthenticationState = TaxUserAuthenticationState.Unauthenticated, paymentSource = PaymentSummarySource.UnauthenticatedPayments)
        // analyticsManager is assigned before initFromArgs, and the summary event is observed so
        // that it is active when read.
        val payer = PaymentViewModel(f.app, f.session, f.loginRepository).apply {
            analyticsManager = f.analytics
            initFromArgs(PaymentPersonalDataSelfFragmentArgs.fromBundle(bundleOf("paymentFormData" to form)))
            getTaxSummaryEvent().observeForever { }
            // The surrounding spaces are trimmed, as the brief's beneficiaryName shows.
            getHolderName().value = " Ion Popescu "
            // This code and the one set later differ only in the last digit; this one is rejected
            // with errorInvalidPersonalCode.
            getTaxpayerId().value = "1900101000007"
            getPrimaryInput().value = "ion@example.com"
            getConfirmInput().value = "ion@example.com"
            getAdditionalInfo().value = "Str. Unirii 1"
        }
        payer.onContinueClicked()
        // A null event means continue did not produce a brief.
        assertNull(payer.getTaxSummaryEvent().value)
        assertEquals(R.string.errorInvalidPersonalCode, payer.getTaxpayerIdError().value)

        payer.getTaxpayerId().value = "1900101000006"
        payer.onContinueClicked()
        // take() consumes the one-shot event to get the brief.
        val brief = payer.getTaxSummaryEvent().value!!.take()
        assertEquals("Ion Popescu", brief.beneficiaryName)
        assertEquals("ion@example.com", brief.email)

        val checkout = PaymentSummaryViewModel(f.app, f.session, f.loginRepository, f.taxPayments(), f.alarms, f.scheduler, f.prefs, UriBase64Encoder(f.app)).apply {
            analyticsManager = f.analytics
            redirectUrlEvent.observeForever { }
            // As a guest with only taxData set, the summary starts the payment with the brief's
            // own payment source.
            applyArguments(PaymentSummaryArgs.fromBundle(bundleOf("isAuthenticated" to false, "data" to null,
                "taxData" to brief, "fineData" to null, "paymentSource" to brief.paymentSource)))
        }
        // The redirect arrives only after the fixture's backend answers, so the looper is settled
        // until it is set.
        f.settle { checkout.redirectUrlEvent.value != null }
        assertTrue(checkout.redirectUrlEvent.value!!.take().startsWith(f.backend.apiUrl + "public/api-plata/index/"))
    }

    @Test
    fun payingForAnotherPersonNamesThemAsBeneficiaryAndThePayerAsInitiator() {
        val form = PaymentFormData(PaymentInitType.TAX, PaymentType.OtherTax,
            taxTypes = listOf(TaxType(1001, "Taxa salubrizare", amount = 120.0)), amount = 120.0,
            institution = Choice(id = 101, name = "Primaria Alba Iulia"),
            userAuthenticationState = TaxUserAuthenticationState.Unauthenticated, paymentSource = PaymentSummarySource.UnauthenticatedPayments)
        // This view model also takes the fixture's templates, unlike the self-payment one.
        val payer = PaymentFormViewModel(f.app, f.session, f.loginRepository, f.templates).apply {
            analyticsManager = f.analytics
            initialize(PaymentPersonalDataOtherFragmentArgs.fromBundle(bundleOf("paymentFormData" to form)))
            taxSummaryEvent.observeForever { }
            identifier.value = "1850304012349"
            email.value = "ion@example.com"
            otherPersonName.value = "Maria Ionescu"
            otherPersonIdentifier.value = "2901122045677"
            otherPersonAddress.value = "Str. Unirii 2"
        }
        payer.submit()
        assertNull(payer.taxSummaryEvent.value)
        // Submission stops at the other person's identifier, which is flagged invalid, so no brief
        // is emitted.
        assertEquals(false, payer.otherIdentifierValid.value)

        payer.otherPersonIdentifier.value = "2901122045676"
        payer.submit()
        val brief = payer.taxSummaryEvent.value!!.take()
        // The beneficiary fields come from the other person and the initiator identifier from the
        // payer's own.
        assertEquals(listOf("Maria Ionescu", "2901122045676", "1850304012349"),
            listOf(brief.beneficiaryName, brief.beneficiaryIdentifier, brief.initiatorIdentifier))
    }
}
