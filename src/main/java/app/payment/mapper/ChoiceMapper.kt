/*
 * Turns a SpecialTaxTypeAction into a Choice. The generic map entry point only delegates to
 * toChoice, so a caller using either method gets the same Choice.
 */
package app.payment.mapper

import app.resource.AbstractMapper
import app.tax2.SpecialTaxTypeAction
import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceMapper : AbstractMapper<SpecialTaxTypeAction, Choice>() {
    override fun map(value: SpecialTaxTypeAction): Choice {
        return toChoice(value)
    }

    /**
     * This is a one-to-one copy of id and name.
     */
    fun toChoice(from: SpecialTaxTypeAction): Choice {
        return Choice(
            id = from.id,
            name = from.name
        )
    }
}
