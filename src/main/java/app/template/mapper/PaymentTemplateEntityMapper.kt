/*
 * Turns a domain PaymentTemplate into the database entity stored for one user. Each field is
 * copied by name, and the nested other-person template is handed to TemplateToEntityMapper.
 */
package app.template.mapper

import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

class PaymentTemplateEntityMapper(
    private val otherPersonMapper: TemplateToEntityMapper = TemplateToEntityMapper()
) {
    /**
     * Stores the template under the user id given first in the pair.
     */
    fun toEntity(userTemplate: Pair<String, PaymentTemplate>): PaymentTemplateEntity {
        // The pair's first value is the owning user id and its second the template; the entity's
        // userId comes only from the pair.
        val (userId, template) = userTemplate
        // institutionTypeId and institutionId are passed by name, so their order here can differ
        // from the constructor's.
        return PaymentTemplateEntity(
            id = template.id,
            userId = userId,
            name = template.name,
            isSelfPayment = template.isSelfPayment,
            selectedPersonType = template.selectedPersonType,
            countyId = template.countyId,
            institutionTypeId = template.institutionTypeId,
            institutionId = template.institutionId,
            taxId = template.taxId,
            explanation = template.explanation,
            creationDate = template.creationDate,
            otherPersonPaymentTemplate = otherPersonMapper.toEntity(template.otherPersonPaymentTemplate)
        )
    }
}
