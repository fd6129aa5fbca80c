/*
 * Drives LicensePlatePaymentViewModel into a known state and checks what its bound form shows. The
 * test sets the tax-type result data by hand and selects a tax type and a vehicle category through
 * onPaymentChoiceSelected. It then runs the form check and inflates and binds the layout. The
 * assertions read each picker's text, visibility and error. A click on the tax-type picker must
 * then post a PaymentChoicesLoaded event for TAX_TYPE.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import app.choice2.AccountChoiceMapper
import app.choice2.ChoiceListMapper
import app.choice2.ChoiceListMapper2
import app.choice2.IntegerChoiceMapper
import app.payment.PaymentFixture
import app.payment.mapper.ChoiceMapper
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel
import app.tax2.PersonType
import app.tax2.SpecialTaxInstitution
import app.tax2.SpecialTaxLicencePlatesResult
import app.tax2.SpecialTaxLicensePlatesDetails
import app.tax2.SpecialTaxTypeAction
import app.tax2.SpecialTaxVehicleCategory
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The licence plate form shows each picker's selection, visibility and error, and a picker tap asks its view model for choices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicensePlatePaymentBindingTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun pickersShowTheViewModelsSelectionsAndATaxTypeTapOpensItsChoices() {
        val viewModel = LicensePlatePaymentViewModel(f.app, Locale("ro", "RO"), IntegerChoiceMapper(), ChoiceMapper(),
            ChoiceListMapper(f.app), ChoiceListMapper2(), f.referenceData(), AccountChoiceMapper(), f.session,
            f.loginRepository, f.prefs)
        // Writing resultData directly gives the view model one institution, one tax action with id
        // 30 and one vehicle category with id 1. The Choice ids selected below must match these,
        // or the selections find nothing.
        viewModel.taxTypeSelection.resultData.value = SpecialTaxLicencePlatesResult(SpecialTaxLicensePlatesDetails(
            SpecialTaxInstitution(7, "DRPCIV", null), PersonType.ALL, "Placute",
            listOf(SpecialTaxTypeAction(30, "Placute")),
            listOf(SpecialTaxVehicleCategory(1, "Autoturism", listOf(LicensePlateGeometryType.TypeA),
                listOf(LicensePlateGeometryType.TypeB), 2)), listOf()))
        // The selections follow the form's order, tax type before vehicle type.
        viewModel.onPaymentChoiceSelected(PickerType.TAX_TYPE, Choice(id = 30, name = "Placute"))
        viewModel.onPaymentChoiceSelected(PickerType.VEHICLE_TYPE_PICKER, Choice(id = 1, name = "Autoturism"))
        // The returned value is not used. The call runs the form check before binding, so the
        // error states read below are the ones after validation.
        viewModel.isFormValid()

        val binding = LicensePlatePaymentBinding(object : androidx.databinding.DataBindingComponent {},
            LayoutInflater.from(ContextThemeWrapper(f.app, R.style.Theme_Dalratia))
                .inflate(R.layout.fragment_payment_license_plate_form, null))
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        assertEquals("Placute", binding.fifthPicker.inputText)
        assertEquals("Autoturism", binding.sixthPicker.inputText)
        // The test makes no plate-type choice itself, so this text is filled by the view model
        // from the selected category.
        assertEquals("Tip B", binding.fourthPicker.inputText)
        assertEquals(View.VISIBLE, binding.fourthPicker.visibility)
        assertEquals(View.VISIBLE, binding.thirdPicker.visibility)
        assertEquals(View.GONE, binding.secondPicker.visibility)
        assertEquals(true, binding.thirdPicker.hasError)

        // observeForever keeps events active, and idle() lets the click's event land. The cast
        // fails if any other event type is the last value.
        viewModel.events.observeForever { }
        binding.fifthPicker.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(PickerType.TAX_TYPE, (viewModel.events.value as TaxPaymentViewModel.PaymentChoicesLoaded).paymentPicker)
    }
}
