/*
 * Turns a PaymentTemplate into a Choice, keeping its name as the label and converting its id with
 * toInt() to Choice's Int id.
 */
package app.choice2

import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

class PaymentTemplateChoiceMapper: AbstractMapper<PaymentTemplate, Choice>() {

    override fun map(testCase: PaymentTemplate) = toChoice(testCase)

    fun toChoice(from: PaymentTemplate) =
        Choice(
            id = from.id.toInt(),
            name = from.name
        )
}
