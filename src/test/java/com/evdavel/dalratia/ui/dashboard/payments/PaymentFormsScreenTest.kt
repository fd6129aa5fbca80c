package com.evdavel.dalratia.ui.dashboard.payments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseFormBinding
import app.databinding.ChatScreenBaseBinding
import app.databinding.FormBindingBase
import app.databinding.LicencePlateFormBinding
import app.databinding.PaymentFormBinding2
import app.databinding.PaymentFormBinding3
import app.databinding.PaymentFormBinding5
import app.databinding.PinDetailBinding
import app.databinding.WelcomeBaseBinding
import app.di3.DatabaseModule
import app.repository.TemplateRepositoryImpl
import app.settings.DataStoreProvider
import app.settings.UserRepository
import app.settings.userDataStore
import app.template.mapper.PaymentTemplateEntityMapper
import app.template.mapper.PaymentTemplateMapper
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import com.evdavel.dalratia.ui.main.MainActivity
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Each payment form from the app's start as a guest (Welcome, "pay without an account", the payment types, the form), and the other-tax form's templates signed in. */
@RunWith(RobolectricTestRunner::class)
class PaymentFormsScreenTest {
    /**
     * Read from Robolectric on every use; it resolves string resources and opens the data stores
     * below.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every destination assertion in this class reads currentDestination from this controller.
     */
    private fun nav(activity: MainActivity): NavController = Launcher.navHost(activity).navController

    /**
     * Skips dialog fragments so an open bottom sheet does not hide the screen under it; last{}
     * throws if the nav host holds only dialogs.
     */
    private fun screen(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()

    /**
     * Takes the newest dialog fragment's window; the !! calls make it fail at once when no sheet
     * is showing.
     */
    private fun sheet(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    /**
     * Measures at a fixed 1080 px width, capped at 4000 px tall, then lays out at the measured
     * height, so a RecyclerView binds rows without a real window pass.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Clicks [view] or, when it has no click listener, the nearest ancestor that has one. */
    private fun click(view: View) {
        var v: View? = view
        // Walks up the parents; if no ancestor has a listener, v ends as null and the !! below
        // throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        Launcher.settle(2)
    }

    /**
     * Sets the whole text at once on the EditText that Launcher.find returns for field; the cast
     * fails if none is found.
     */
    private fun type(field: View, text: String) = (Launcher.find(field) { it is EditText } as EditText).setText(text)

    /** Starts as a guest and opens the form of [type] from the payment types. */
    private fun openForm(backend: BackendStandIn, type: PaymentType): MainActivity {
        backend.useAsAppBackend()
        // Clearing this store keeps settings left by another test from carrying into this run.
        runBlocking { DataStoreProvider.getDataStore2(app).edit { it.clear() } }
        val activity = Launcher.launch()
        // Accepts the first sheet shown at launch before the welcome screen can be used.
        Launcher.clickText(sheet(activity), app.getString(R.string.accept_button))
        Launcher.settle(4)
        // The remote configuration may have opened the banner over the welcome screen.
        nav(activity).popBackStack(R.id.welcomeFragment, false)
        Launcher.settle(1)
        // This button starts the guest path; the sheet it opens is confirmed with its continue
        // button below.
        Launcher.binding<WelcomeBaseBinding>(activity).mButtonSecond.performClick()
        Launcher.settle(2)
        Launcher.clickText(sheet(activity), app.getString(R.string.continue_button))
        Launcher.settle(3)
        // Checked before the list is touched, so a navigation failure is reported here rather than
        // as a missing row.
        assertEquals(R.id.paymentsFragment, nav(activity).currentDestination?.id)
        val list = Launcher.binding<ChatScreenBaseBinding>(activity).recyclerView
        // Rows are matched by equality with the PaymentType item in the adapter's current list.
        click(row(list) { it == type })
        Launcher.settle(3)
        return activity
    }

    /** Picks [name] on the choose screen a picker opened. */
    private fun choose(activity: MainActivity, name: String?) {
        // Fails if the picker did not open the choose screen.
        assertEquals(R.id.chooseFragment, nav(activity).currentDestination?.id)
        // With a null name the first row is taken without casting; otherwise each item is cast to
        // Choice and compared by name.
        click(row(Launcher.find(screen(activity)) { it is RecyclerView } as RecyclerView) { name == null || (it as Choice).name == name })
    }

    /** The laid-out row of [list] whose item passes [test]. */
    private fun row(list: RecyclerView, test: (Any?) -> Boolean): View {
        // If no item matches, position is -1, no view holder is found and the !! below throws.
        val position = (list.adapter as ListAdapter<*, *>).currentList.indexOfFirst(test)
        // Scrolling before the forced layout makes an off-screen row get a view holder.
        list.scrollToPosition(position)
        laidOut(list)
        // Returns the clickable view inside the row, which need not be the item view itself.
        return Launcher.find(list.findViewHolderForAdapterPosition(position)!!.itemView) { it.hasOnClickListeners() }!!
    }

    /**
     * The failure message lists every visible text, so a missing error shows what was on screen
     * instead.
     */
    private fun shows(activity: MainActivity, text: Int) =
        assertTrue(Launcher.visibleTexts(activity).toString(), Launcher.visibleTexts(activity).contains(app.getString(text)))

    /** The payer's own data, then on to the payment brief; returns the brief's tax data. */
    private fun payAsSelf(activity: MainActivity): TaxPaymentSummaryData = payer(activity).getParcelable("taxData")!!

    /**
     * Handles either personal data screen the form can lead to: the other-person screen or the
     * self screen. Both get the same name, the same two numbers and the same address in both email
     * fields, and both are submitted the same way.
     */
    private fun payer(activity: MainActivity): android.os.Bundle {
        if (nav(activity).currentDestination?.id == R.id.paymentPersonalDataOtherFragment) {
            Launcher.binding<PaymentFormBinding2>(activity).run {
                type(mFieldThree, "Ion Popescu")
                type(mFieldSix, "1900101000006")
                type(mFieldTwo, "2850305123451")
                type(mFieldFour, "ion@example.com")
                type(mFieldFive, "ion@example.com")
                mSubmitButton.performClick()
            }
        } else Launcher.binding<PinDetailBinding>(activity).run {
            // Asserts the self screen here so an unexpected destination fails clearly rather than
            // at the binding lookup.
            assertEquals(R.id.paymentPersonalDataSelfFragment, nav(activity).currentDestination?.id)
            type(firstInput, "Str. Lunga 1")
            type(secondInput, "Ion Popescu")
            type(thirdInput, "1900101000006")
            type(fourthInput, "ion@example.com")
            type(fifthInput, "ion@example.com")
            submitButton.performClick()
        }
        Launcher.settle(3)
        assertEquals(R.id.paymentSummaryFragment, nav(activity).currentDestination?.id)
        // The summary's arguments carry the form's data under "taxData" or "fineData", read by the
        // callers.
        return nav(activity).currentBackStackEntry!!.arguments!!
    }

    @Test
    fun otherTaxFormPicksItsWayToTheBriefAndRefusesAMissingTaxType() {
        BackendStandIn.start().use { backend ->
            val activity = openForm(backend, PaymentType.OtherTax)
            assertEquals(R.id.otherPaymentsFormFragment, nav(activity).currentDestination?.id)
            // Re-fetched on each use so it binds to the form's current view, which is rebuilt
            // after returning from the choose screen.
            val form = { Launcher.binding<PaymentFormBinding3>(activity) }
            form().spinner.setSelection(1)
            Launcher.settle(1)
            click(form().firstPicker)
            // Here screen() is the choose screen; the text typed filters its list before "Alba" is
            // picked.
            type(screen(activity), "Alb")
            Launcher.settle(1)
            choose(activity, "Alba")
            // Pickers are filled county, institution type, institution, the same order the
            // template test reads them back.
            click(form().thirdPicker)
            choose(activity, "Primarie")
            click(form().secondPicker)
            choose(activity, "Primaria Alba Iulia")
            // No tax type is chosen yet, so paying must show the picker error and stay on the
            // form.
            form().payButton.performClick()
            Launcher.settle(2)
            shows(activity, R.string.other_pay_picker_error)
            assertEquals(R.id.otherPaymentsFormFragment, nav(activity).currentDestination?.id)
            click(form().fourthPicker)
            choose(activity, "Taxa salubrizare")
            type(form().inputText, "Contract 12")
            // The beneficiary radios set whom the payment is for.
            form().secondRadioButton.performClick()
            // Reads the beneficiary from the binding's state object; each radio click updates it
            // at once.
            assertEquals(com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary.Other, form().state!!.beneficiary.value)
            form().firstRadioButton.performClick()
            assertEquals(com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary.Self, form().state!!.beneficiary.value)
            form().payButton.performClick()
            Launcher.settle(3)
            // The beneficiary name matches the name payer() typed on the personal data screen.
            val brief = payAsSelf(activity)
            assertEquals(120.0, brief.amount, 0.001)
            assertEquals("Ion Popescu", brief.beneficiaryName)
        }
    }

    @Test
    fun passportFormPaysThePickedTypesAmountAndRefusesNoType() {
        BackendStandIn.start().use { backend ->
            val activity = openForm(backend, PaymentType.PassportTax)
            val form = { Launcher.binding<FormBindingBase>(activity) }
            // clearButton is what submits this form; pressed before any pick it must show the tax
            // type error.
            form().clearButton.performClick()
            Launcher.settle(2)
            shows(activity, R.string.select_tax_type_error_msg)
            click(form().pickerView)
            choose(activity, "Pasaport simplu electronic")
            form().clearButton.performClick()
            Launcher.settle(3)
            assertEquals(258.0, payAsSelf(activity).amount, 0.001)
        }
    }

    @Test
    fun autoPaperFormPaysThePickedTypesAmountAndRefusesNoType() {
        BackendStandIn.start().use { backend ->
            val activity = openForm(backend, PaymentType.AutoPapersTax)
            val form = { Launcher.binding<BaseFormBinding>(activity) }
            form().spinner.setSelection(1)
            Launcher.settle(2)
            // Submitting after only a spinner choice, with no tax type, must show the tax type
            // error.
            form().submitButton.performClick()
            Launcher.settle(2)
            shows(activity, R.string.select_tax_type_error_msg)
            click(form().pickerView)
            choose(activity, "Contravaloare permis")
            form().submitButton.performClick()
            Launcher.settle(3)
            assertEquals(89.0, payAsSelf(activity).amount, 0.001)
        }
    }

    @Test
    fun licencePlateFormAddsFrontAndBackPlateTaxesAndRefusesNoVehicleCategory() {
        BackendStandIn.start().use { backend ->
            val activity = openForm(backend, PaymentType.LicensePlateTax)
            val form = { Launcher.binding<LicencePlateFormBinding>(activity) }
            // A category is set, but the sixth picker is left empty, so the first submit must fail
            // with the required-field error.
            form().categorySpinner.setSelection(1)
            Launcher.settle(2)
            click(form().fifthPicker)
            choose(activity, "Placute inmatriculare")
            form().submitButton.performClick()
            Launcher.settle(2)
            shows(activity, R.string.error_required_field)
            assertEquals(R.id.paymentLicensePlateFormFragment, nav(activity).currentDestination?.id)
            click(form().sixthPicker)
            choose(activity, "Autoturism")
            click(form().thirdPicker)
            // A null name takes the first offered choice for the third picker.
            choose(activity, null)
            form().submitButton.performClick()
            Launcher.settle(3)
            assertEquals(65.0, payAsSelf(activity).amount, 0.001)
        }
    }

    /** Picks today in the date picker the form opened. */
    private fun today(activity: MainActivity) {
        // Searches the activity's fragments and their children; single() throws unless exactly one
        // date picker is open, so each one must be confirmed before the next opens.
        val picker = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<MaterialDatePicker<*>>().single()
        // Confirms the picker's preselected date.
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        Launcher.settle(1)
    }

    @Test
    fun fineFormWithItsReportPhotoPaysTheFineAndRefusesAMissingPhoto() {
        BackendStandIn.start().use { backend ->
            val activity = openForm(backend, PaymentType.Fine)
            val form = { Launcher.binding<PaymentFormBinding5>(activity) }
            form().categorySpinner.setSelection(1)
            click(form().firstPicker)
            choose(activity, "Cluj")
            click(form().thirdPicker)
            choose(activity, "Politia Locala Cluj-Napoca")
            click(form().secondPicker)
            choose(activity, "Amenda salubritate")
            // These bindings do not hold what their names say: the summary asserts emailInput's
            // text as pvSeries and phoneInput's as pvNumber.
            type(form().emailInput, "CJ")
            type(form().phoneInput, "123456")
            type(form().nameInput, "Amenda din martie")
            // Each date card opens a date picker, confirmed with today() before the next card.
            click(form().firstCard)
            today(activity)
            click(form().secondCard)
            today(activity)
            // All fields but the report photo are set, so submitting must show the attachment
            // error.
            form().submitButton.performClick()
            Launcher.settle(2)
            shows(activity, R.string.fine_form_attachment_error)
            // The report photo comes from the gallery: this test answers the picker with a file.
            click(form().thirdCard)
            // The sheet the third card opens is answered with its decline button; the form then
            // starts an activity for result, which the next lines answer.
            Launcher.clickText(sheet(activity), app.getString(R.string.order_chatbot_photo_decline))
            Launcher.settle(2)
            // The file holds plain text; only its Uri is handed back to the form.
            val photo = File.createTempFile("pvphoto", ".jpg").apply { writeText("jpeg") }
            val started = shadowOf(activity).nextStartedActivityForResult
            // Delivers RESULT_OK with the file's Uri as data to the activity the form started, as
            // a picker would.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            Launcher.settle(2)
            form().submitButton.performClick()
            Launcher.settle(3)
            // The fine form passes its summary data under "fineData" rather than "taxData".
            val fine = payer(activity).getParcelable<FinePaymentSummaryData>("fineData")!!
            assertEquals(500.0, fine.amount, 0.001)
            assertEquals(listOf("CJ", "123456"), listOf(fine.pvSeries, fine.pvNumber))
        }
    }

    @Test
    fun aPickedTemplateFillsTheOtherTaxFormAndASecondTemplateItsOwnValues() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // Two paid payments' templates, stored as the result screen stores them.
            val db = DatabaseModule.buildDatabase(app)
            val templates = TemplateRepositoryImpl(DatabaseModule.provideAlarmDao(db), PaymentTemplateEntityMapper(), PaymentTemplateMapper(), UserRepository(app.userDataStore))
            // The saves run on Dispatchers.IO, off the test's main thread.
            runBlocking(Dispatchers.IO) {
                templates.savePaymentTemplate(PaymentTemplate(name = "Certificat fiscal Alba", countyId = 1, institutionTypeId = 1, institutionId = 101, taxId = 1002, explanation = "Certificat 2026"))
                templates.savePaymentTemplate(PaymentTemplate(name = "Parcare Cluj", countyId = 12, institutionTypeId = 1, institutionId = 102, taxId = 1003, explanation = "Parcare 2026"))
            }
            db.close()
            // Navigates straight to the form with its arguments, bypassing the payment list used
            // by the guest tests.
            nav(activity).navigate(R.id.otherPaymentsFormFragment, bundleOf("isAuthenticated" to true, "paymentType" to PaymentType.OtherTax, "paymentSource" to null))
            Launcher.settle(3)
            val form = { Launcher.binding<PaymentFormBinding3>(activity) }
            // Reads the pickers in the order county, institution type, institution, tax type, then
            // the explanation text.
            val shown = { form().run { listOf(firstPicker, thirdPicker, secondPicker, fourthPicker).map { it.inputText } + (Launcher.find(inputText) { it is EditText } as EditText).text.toString() } }
            click(form().fifthPicker)
            choose(activity, "Certificat fiscal Alba")
            // Waits until the explanation, the last value checked, shows the template's text
            // before asserting all five values.
            Launcher.settleUntil { shown().last() == "Certificat 2026" }
            assertEquals(listOf("Alba", "Primarie", "Primaria Alba Iulia", "Taxa eliberare certificat fiscal", "Certificat 2026"), shown())
            click(form().fifthPicker)
            // The second template must replace every value, county and tax included, not only the
            // explanation.
            choose(activity, "Parcare Cluj")
            Launcher.settleUntil { shown().last() == "Parcare 2026" }
            assertEquals(listOf("Cluj", "Primarie", "Primaria Cluj-Napoca", "Taxa parcare rezidentiala", "Parcare 2026"), shown())
            form().payButton.performClick()
            Launcher.settleUntil { nav(activity).currentDestination?.id == R.id.paymentSummaryFragment }
            val brief = nav(activity).currentBackStackEntry!!.arguments!!.getParcelable<TaxPaymentSummaryData>("taxData")!!
            // Only the second template's tax 1003 reaches the summary, with amount 250.0, so
            // nothing of the first template's tax 1002 remains.
            assertEquals(listOf(1003 to 250.0), brief.taxTypes.map { it.id to it.amount })
            assertEquals("Parcare 2026", brief.explanation)
        }
    }
}
