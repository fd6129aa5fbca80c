/*
 * Converts a domain OtherPersonPaymentTemplate into a storable OtherPersonPaymentTemplateEntity by
 * copying name, identifier and address, in that order. map is the untyped AbstractMapper entry
 * point and casts before delegating to toEntity.
 */
package app.template.mapper;

import app.resource.AbstractMapper;

import com.evdavel.dalratia.common.datastore.database.entity.OtherPersonPaymentTemplateEntity;
import com.evdavel.dalratia.domain.models.template.OtherPersonPaymentTemplate;

public final class TemplateToEntityMapper extends AbstractMapper {
    @Override // app.resource.AbstractMapper
    public Object map(Object template) {
        // A non-template argument throws ClassCastException here, while null passes the cast and
        // toEntity returns null.
        return toEntity((OtherPersonPaymentTemplate) template);
    }

    public OtherPersonPaymentTemplateEntity toEntity(OtherPersonPaymentTemplate template) {
        if (template == null) {
            return null;
        }
        return new OtherPersonPaymentTemplateEntity(
                template.getName(), template.getIdentifier(), template.getAddress());
    }
}
