/*
 * Copies id, code, initialAmount, name and mandatorySsnCheck from a SpecialTaxTypeEntity into a
 * SpecialTaxType. Both special tax response mappers call toSpecialTaxType once per tax type.
 */
package app.payment.mapper

import app.resource.AbstractMapper
import app.tax2.SpecialTaxType
import com.evdavel.dalratia.common.models.SpecialTaxTypeEntity

class SpecialTaxTypeMapper : AbstractMapper<Any, Any>() {
    /**
     * The cast throws ClassCastException for any other argument type.
     */
    override fun map(value: Any): Any {
        return toSpecialTaxType(value as SpecialTaxTypeEntity)
    }

    fun toSpecialTaxType(from: SpecialTaxTypeEntity): SpecialTaxType {
        return SpecialTaxType(
            id = from.id,
            code = from.code,
            initialAmount = from.initialAmount,
            name = from.name,
            mandatorySsnCheck = from.mandatorySsnCheck
        )
    }
}
