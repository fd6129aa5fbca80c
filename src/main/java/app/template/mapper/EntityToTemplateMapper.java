/*
 * Converts a stored OtherPersonPaymentTemplateEntity into a domain OtherPersonPaymentTemplate by
 * copying name, identifier and address, in that order. map is the untyped AbstractMapper entry
 * point and casts before delegating to toTemplate.
 */
package app.template.mapper;

import app.resource.AbstractMapper;

import com.evdavel.dalratia.common.datastore.database.entity.OtherPersonPaymentTemplateEntity;
import com.evdavel.dalratia.domain.models.template.OtherPersonPaymentTemplate;

public final class EntityToTemplateMapper extends AbstractMapper {
    @Override // app.resource.AbstractMapper
    public Object map(Object entity) {
        // A non-entity argument throws ClassCastException here, while null passes the cast and
        // toTemplate returns null.
        return toTemplate((OtherPersonPaymentTemplateEntity) entity);
    }

    public OtherPersonPaymentTemplate toTemplate(OtherPersonPaymentTemplateEntity entity) {
        if (entity == null) {
            return null;
        }
        return new OtherPersonPaymentTemplate(
                entity.getName(), entity.getIdentifier(), entity.getAddress());
    }
}
