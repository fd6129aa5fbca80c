/*
 * Rebuilds a domain PaymentTemplate from a stored entity, field by field, with
 * EntityToTemplateMapper handling the nested other-person template.
 */
package app.template.mapper

import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

/**
 * A new EntityToTemplateMapper is used for the nested template when none is passed.
 */
class PaymentTemplateMapper(
    private val otherPersonMapper: EntityToTemplateMapper = EntityToTemplateMapper()
) {
    /**
     * A missing entity gives no template.
     */
    fun toDomain(entity: PaymentTemplateEntity?): PaymentTemplate? {
        if (entity == null) return null
        // The entity's userId is not copied, so the same template read for any user looks alike.
        return PaymentTemplate(
            id = entity.id,
            name = entity.name,
            isSelfPayment = entity.isSelfPayment,
            selectedPersonType = entity.selectedPersonType,
            countyId = entity.countyId,
            institutionId = entity.institutionId,
            institutionTypeId = entity.institutionTypeId,
            taxId = entity.taxId,
            explanation = entity.explanation,
            creationDate = entity.creationDate,
            otherPersonPaymentTemplate = otherPersonMapper.toTemplate(entity.otherPersonPaymentTemplate)
        )
    }
}
