/*
 * Goes the opposite way from the other mappers: it turns a domain TaxType into the
 * PaymentTaxTypeEntity that is sent out. It splits the tax details rows into one header and a list
 * of body rows.
 */
package app.payment.mapper

import app.resource.AbstractMapper
import com.evdavel.dalratia.common.models.PaymentDetailsEntity
import com.evdavel.dalratia.common.models.PaymentTaxDetailsEntity
import com.evdavel.dalratia.common.models.PaymentTaxTypeEntity
import com.evdavel.dalratia.domain.models.TaxType

class PaymentTaxTypeMapper : AbstractMapper<Any, Any>() {
    override fun map(value: Any): Any {
        return toTaxTypeEntity(value as TaxType)
    }

    fun toTaxTypeEntity(from: TaxType): PaymentTaxTypeEntity {
        // The amount is partialAmount when that is set and falls back to the full amount
        // otherwise. The header takes its keys from the first row only, and the body keeps every
        // row's values in row order. For example, two rows holding keys a and b with values 1, 2
        // and then 3, 4 give a header of a, b and a body of [1, 2], [3, 4]. When taxDetails is
        // null, both parts are null. When it is an empty list, the header is null and the body is
        // an empty list.
        return PaymentTaxTypeEntity(
            id = from.id,
            amount = from.partialAmount ?: from.amount,
            taxDetails = PaymentTaxDetailsEntity(
                PaymentDetailsEntity(
                    headerDetails = from.taxDetails?.firstOrNull()?.map { it.key },
                    bodyDetails = from.taxDetails?.map { taxDetailList -> taxDetailList.map { it.value } }
                )
            )
        )
    }
}
