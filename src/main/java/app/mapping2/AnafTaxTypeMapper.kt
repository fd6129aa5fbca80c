/*
 * Maps an AnafTaxTypeEntity to a domain TaxType. Each body row of details is paired with the
 * header labels, and the type is marked by whether the alarm repository holds an alarm for its id.
 */
package app.mapping2

import app.repository.AlarmApi
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.AnafTaxTypeEntity
import com.evdavel.dalratia.domain.models.TaxDetails
import com.evdavel.dalratia.domain.models.TaxType

class AnafTaxTypeMapper(
    private val alarmsRepository: AlarmApi
) : ValueMapper<Any, TaxType> {

    override fun apply(value: Any): TaxType {
        return (value as AnafTaxTypeEntity).toTaxType()
    }

    /**
     * A null iban becomes an empty string. hasAlarmSet asks the alarm repository once for each tax
     * type mapped.
     */
    fun AnafTaxTypeEntity.toTaxType(): TaxType {
        // A null bodyDetails leaves taxDetails null, while an empty one gives an empty list.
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
                        // When the header is null or the row length differs from it, this row
                        // yields an empty list instead of being dropped; e.g. a 3-item row under a
                        // 2-label header maps to [].
                        listOf()
                    } else {
                        // Items pair with labels by position; a null label becomes an empty string
                        // while a null item is kept as null.
                        detailsRow.mapIndexed { index, item -> TaxDetails(header[index] ?: "", item) }
                    }
                }
            },
            priority = priority,
            hasAlarmSet = alarmsRepository.getAlarmId(id) != null
        )
    }
}
