/*
 * Checks, under Robolectric, that the result screen's view model stores a payment template for the
 * signed-in user, and that template names are checked for length and for clashes with the user's
 * existing names. Each test signs in through the shared fixture, and the fixture is closed after
 * every test.
 */
package com.evdavel.dalratia.ui.result

import app.payment.PaymentFixture
import app.result.Validation
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The result screen after a paid tax: the payment's template is kept for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentResultTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun aSuccessfulPaymentsTemplateIsSavedForTheSignedInUser() {
        f.signIn("ion.popescu", "Parola123!")
        val viewModel = ResultViewModel(f.app, f.prefs, f.templates)
        viewModel.saveTemplate(PaymentTemplate(name = "Impozit casa", countyId = 1, institutionId = 101, taxId = 5001))
        // The test does not assume the save is done when saveTemplate returns; it waits until the
        // stored list is non-empty before reading it.
        f.settle { f.io { f.templates.loadPaymentTemplates() }.isNotEmpty() }
        assertEquals(listOf("Impozit casa" to 5001), f.io { f.templates.loadPaymentTemplates() }.map { it.name to it.taxId })
    }

    @Test
    fun aTemplateNameMustBeTwoToFiftyCharactersAndNewForTheUser() {
        f.signIn("ion.popescu", "Parola123!")
        f.io { f.templates.savePaymentTemplate(PaymentTemplate(name = "Impozit casa", countyId = 1, institutionId = 101, taxId = 5001)) }
        // The cases, in order: " a " must be trimmed to count as one letter (untrimmed it has
        // three). Fifty-one characters is one past the limit. The stored name with spaces around
        // it still counts as taken. A name the user has not used is accepted.
        assertEquals(listOf(Validation.Invalid, Validation.Invalid, Validation.AlreadyExists, Validation.Valid),
            listOf(" a ", "x".repeat(51), " Impozit casa ", "Impozit teren").map { f.io { f.templates.validateTemplateName(it) } })
    }
}
