package app.payment.mapper

import app.resource.AbstractMapper
import app.tax2.SpecialTaxTypeAction
import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceMapper : AbstractMapper() {
    override fun map(value: Any): Any {
        return toChoice(value as SpecialTaxTypeAction)
    }

    /**
     * This is a one-to-one copy: id becomes choiceId and name becomes choiceName.
     */
    fun toChoice(from: SpecialTaxTypeAction): Choice {
        return Choice(
            choiceId = from.id,
            choiceName = from.name
        )
    }
}
