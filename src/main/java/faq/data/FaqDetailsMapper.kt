/*
 * Converts a FAQ details entity into the FaqDetails model by copying its id, question and answer.
 */
package faq.data

import app.model.FaqDetails
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.FaqDetailsEntity

class FaqDetailsMapper: ValueMapper<FaqDetailsEntity, FaqDetails> {
    override fun apply(value: FaqDetailsEntity) = value.mapDetails()

    fun FaqDetailsEntity.mapDetails() = FaqDetails(
        id = id,
        question = question,
        answer = answer
    )
}
