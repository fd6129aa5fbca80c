/*
 * Bundles the tax screen's callbacks into one object, and each notify method passes its arguments
 * on to the matching lambda. Every lambda defaults to a no-op, so a caller supplies only the
 * events it handles and the other events are ignored.
 */
package app.tax

import app.model.FeeKind
import app.model.ResourceLabel
import app.model.TaxKind
import com.evdavel.dalratia.domain.models.Tax
import com.evdavel.dalratia.domain.models.TaxType

class TaxScreenListeners(
    private val infoListener: (institutionId: Int?) -> Unit = {},
    private val payTaxListener: (tax: Tax) -> Unit = {},
    private val addNotificationListener: (taxType: TaxType) -> Unit = {},
    private val payFineListener: () -> Unit = {},
    private val criminalRecordListener: () -> Unit = {},
    private val rovinietaListener: () -> Unit = {},
    private val insuranceListener: () -> Unit = {},
    private val errorListener: (error: ResourceLabel) -> Unit = {},
    private val proceedToNextStepListener: (url: String?, taxKind: TaxKind, feeKind: FeeKind?) -> Unit = { _, _, _ -> },
) {
    fun notifyRovinieta() =
        rovinietaListener()

    fun notifyCriminalRecord() =
        criminalRecordListener()

    fun notifyError(error: ResourceLabel) {
        errorListener(error)
    }

    // Only the institution id is passed on, and it is null when the tax or its institution is
    // null.
    fun notifyInfo(tax: Tax?) =
        run { infoListener(tax?.institution?.id) }

    fun notifyInsurance() =
        insuranceListener()

    fun notifyAddNotification(tax: TaxType) {
        addNotificationListener(tax)
    }

    fun notifyPayFine() =
        payFineListener()

    fun notifyPayTax(tax: Tax) =
        payTaxListener(tax)

    fun notifyProceedToNextStep(url: String?, type: TaxKind, feeKind: FeeKind?) =
        proceedToNextStepListener(url, type, feeKind)
}
