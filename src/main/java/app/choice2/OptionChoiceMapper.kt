package app.choice2

import app.resource.AbstractMapper
import app.tax2.PaymentInstitutionDetails
import com.evdavel.dalratia.domain.models.choose.Choice

class OptionChoiceMapper : AbstractMapper<PaymentInstitutionDetails, Choice>() {
    override fun map(from: PaymentInstitutionDetails) = toChoice(from)

    /**
     * The institution name becomes the label; the id is converted with toInt() to fit
     * Choice.
     */
    fun toChoice(from: PaymentInstitutionDetails): Choice =
        Choice(
            id = from.id.toInt(),
            name = from.name
        )

}
