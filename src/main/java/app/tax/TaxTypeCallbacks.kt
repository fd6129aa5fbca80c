/*
 * Passes TaxTypeAdapter row events, meaning check toggles, amount edits and error labels, on to
 * three lambdas supplied by whoever creates it.
 */
package app.tax

import app.model.ResourceLabel
import com.evdavel.dalratia.domain.models.TaxType

class TaxTypeCallbacks(
    private val checkListener: (taxType: TaxType) -> Unit,
    private val amountListener: (taxType: TaxType) -> Unit,
    private val errorListener: (error: ResourceLabel) -> Unit,
) {

    fun notifyCheckChanged(taxType: TaxType) = checkListener(taxType)

    fun notifyAmountChanged(taxType: TaxType) = amountListener(taxType)

    fun notifyError(error: ResourceLabel) = errorListener(error)
}
