/*
 * Room type converters. The payment template entity is stored as a Gson JSON string, and Date is
 * stored as epoch milliseconds, with null mapping to null in both directions.
 */
package converters

import androidx.room.TypeConverter
import com.evdavel.dalratia.common.datastore.database.entity.OtherPersonPaymentTemplateEntity
import java.util.Date
import com.google.gson.Gson as d_2

class PaymentTemplateConverter {
    private val gson = d_2()

    @TypeConverter
    fun fromJson(json: String?): OtherPersonPaymentTemplateEntity? =
        gson.fromJson(json, OtherPersonPaymentTemplateEntity::class.java)

    /**
     * Gson writes a null entity as the text "null", so this column never receives SQL NULL.
     */
    @TypeConverter
    fun toJson(paymentDetails: OtherPersonPaymentTemplateEntity?): String = gson.toJson(paymentDetails)

    @TypeConverter
    fun dateToMillis(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun millisToDate(millis: Long?): Date? {
        return millis?.let {
            Date(it)
        }
    }
}
