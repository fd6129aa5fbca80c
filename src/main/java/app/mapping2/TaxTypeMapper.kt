/*
 * Maps a TaxTypeEntity to a domain TaxType with the same detail-pairing rules as AnafTaxTypeMapper
 * but with no alarm lookup, so the mapper needs no constructor arguments.
 */
package app.mapping2

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.TaxTypeEntity
import com.evdavel.dalratia.domain.models.TaxDetails
import com.evdavel.dalratia.domain.models.TaxType

/**
 * Mapper for [TaxTypeEntity] to [TaxType].
 */

class TaxTypeMapper : ValueMapper<Any, TaxType> {

    override fun apply(value: Any): TaxType = (value as TaxTypeEntity).toTaxType()

    fun TaxTypeEntity.toTaxType(): TaxType {
        // A null iban becomes an empty string, and a null bodyDetails leaves taxDetails null.
        return TaxType(
            id = id,
            name = name,
            referenceNumber = referenceNumber,
            processingAmount = processingAmount,
            amount = amount,
            iban = iban ?: "",
            taxDetails = bodyDetails?.map { detailsRow: List<String?> ->
                headerDetails.let { header ->
                    if (header == null || detailsRow.size != header.size) {
                        // A null header or a row whose length differs from it gives an empty list
                        // for that row; e.g. a header with two labels and a row with one item
                        // gives [].
                        listOf()
                    } else {
                        // Labels pair with items by index; a null label becomes an empty string
                        // and a null item stays null.
                        detailsRow.mapIndexed { index, item ->
                            TaxDetails(header[index] ?: "", item)
                        }
                    }
                }
            },
            priority = priority
        )
    }
}
