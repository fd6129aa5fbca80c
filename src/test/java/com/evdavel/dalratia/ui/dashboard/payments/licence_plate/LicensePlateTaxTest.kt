/*
 * Checks how the plate view model prices a plate tax from details placed straight into its tax
 * type selection. The details hold two actions, one vehicle category with a single front and a
 * single back geometry, and three priced types. Choosing action 30 and the category preselects the
 * back geometry and adds the front and back prices. Choosing action 60 finds the type whose second
 * value is 60, and its price alone is the amount.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate

import app.choice2.AccountChoiceMapper
import app.choice2.ChoiceListMapper
import app.choice2.ChoiceListMapper2
import app.choice2.IntegerChoiceMapper
import app.payment.PaymentFixture
import app.payment.mapper.ChoiceMapper
import app.payment.ui.PickerType
import app.tax2.PersonType
import app.tax2.SpecialTaxInstitution
import app.tax2.SpecialTaxLicencePlatesResult
import app.tax2.SpecialTaxLicensePlatesDetails
import app.tax2.SpecialTaxType
import app.tax2.SpecialTaxTypeAction
import app.tax2.SpecialTaxVehicleCategory
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Plate taxes are looked up by tax type id + geometry id; a category with one geometry each side preselects both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicensePlateTaxTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun frontAndBackPlateTaxesAddUpAndAConfigEntryForTheTypeItselfIsTheWholeTax() {
        // Builds the view model with the fixture's app, reference data, session, login repository
        // and preferences.
        val viewModel = LicensePlatePaymentViewModel(f.app, Locale("ro", "RO"), IntegerChoiceMapper(), ChoiceMapper(),
            ChoiceListMapper(f.app), ChoiceListMapper2(), f.referenceData(), AccountChoiceMapper(), f.session,
            f.loginRepository, f.prefs)
        // Sets the details directly on the selection's result LiveData instead of loading them.
        viewModel.taxTypeSelection.resultData.value = SpecialTaxLicencePlatesResult(SpecialTaxLicensePlatesDetails(
            SpecialTaxInstitution(7, "DRPCIV", null), PersonType.ALL, "Placute",
            listOf(SpecialTaxTypeAction(30, "Placute"), SpecialTaxTypeAction(60, "Transcriere")),
            listOf(SpecialTaxVehicleCategory(1, "Autoturism", listOf(LicensePlateGeometryType.TypeA),
                listOf(LicensePlateGeometryType.TypeB), 2)),
            listOf(SpecialTaxType(301, 31, 40.0, "Fata A"), SpecialTaxType(302, 32, 25.0, "Spate B"),
                SpecialTaxType(600, 60, 12.0, "Transcriere"))))

        viewModel.onPaymentChoiceSelected(PickerType.TAX_TYPE, Choice(id = 30, name = "Placute"))
        viewModel.onPaymentChoiceSelected(PickerType.VEHICLE_TYPE_PICKER, Choice(id = 1, name = "Autoturism"))
        // The category lists one back geometry, so TypeB is selected without a picker.
        assertEquals(LicensePlateGeometryType.TypeB, viewModel.backPlateType.value)
        // 40.0 for the front type plus 25.0 for the back type gives 65.0. calculateAmount is
        // called with 0 and an empty string, and the result is compared as text.
        assertEquals("65.0", viewModel.calculateAmount(0, ""))

        viewModel.onPaymentChoiceSelected(PickerType.TAX_TYPE, Choice(id = 60, name = "Transcriere"))
        // Action 60 matches the type with 60 as its second value, so the amount is its 12.0 alone,
        // with no front and back sum.
        assertEquals("12.0", viewModel.calculateAmount(0, ""))
    }
}
