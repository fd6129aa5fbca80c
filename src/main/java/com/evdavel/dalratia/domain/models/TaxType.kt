/*
 * Models one payable tax with its amount, the part the user chose to pay and several UI flags, and
 * carries it through an Android Parcel. The remaining balance is amount minus partialAmount, and
 * it can be formatted for a locale. hasProcessingAmount combines a display flag with the
 * processing amount. writeToParcel and createFromParcel share one positional layout. Nullable
 * numbers and booleans get a leading 1/0 presence int, and the nested taxDetails grid is written
 * as counts followed by entries, so both methods must change together.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.input.formatCurrencyValue
import api.response.ApiResponse
import java.util.Locale

/**
 * partialAmount defaults to the full amount, so a newly built item leaves no remaining balance
 * until partialAmount is lowered.
 */
@Keep
data class TaxType constructor(
    val id: Int,
    val name: String,
    val referenceNumber: String? = null,
    val processingAmount: Double? = null,
    val amount: Double = 0.0,
    val iban: String? = null,
    val taxDetails: List<List<TaxDetails>>? = null,
    var checked: Boolean? = true,
    var partialAmount: Double? = amount,
    var priority: Int? = 0,
    var isExpanded: Boolean? = false,
    var canShowPaymentInProcess: Boolean = true,
    var hasAlarmSet: Boolean = false
) : ApiResponse(), Parcelable, Cloneable {

    /**
     * This is a shallow copy, so the clone shares the same taxDetails lists.
     */
    public override fun clone() = super.clone()

    /**
     * A null partialAmount counts as zero. With amount 100.0, a partialAmount of 40.0 gives 60.0
     * and a null gives 100.0. A partialAmount above amount gives a negative result.
     */
    fun getRestOfThePayment(): Double {
        return amount.minus(partialAmount ?: 0.0)
    }

    private fun getFormattedRestOfThePayment(locale: Locale): String {
        return formatCurrencyValue(getRestOfThePayment(), locale)
    }

    fun getRestOfThePaymentAsList(locale: Locale): List<String> {
        return listOf(getFormattedRestOfThePayment(locale))
    }

    /**
     * True only when canShowPaymentInProcess is set and processingAmount is non-null and strictly
     * positive, so 0.0 gives false.
     */
    fun hasProcessingAmount(): Boolean {
        return if (!canShowPaymentInProcess) {
            false
        } else {
            val _processingAmount = processingAmount ?: return false
            _processingAmount > 0.0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(referenceNumber)

        if (processingAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(processingAmount)
        }

        dest.writeDouble(amount)
        dest.writeString(iban)

        // The grid is written as a presence flag, then the row count, then each row's length and
        // entries. For example, [[a, b], [c]] writes 1, 2, 2, a, b, 1, c.
        if (taxDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(taxDetails.size)
            for (taxDetailsRows in taxDetails) {
                dest.writeInt(taxDetailsRows.size)
                for (taxDetail in taxDetailsRows) {
                    taxDetail.writeToParcel(dest, flags)
                }
            }
        }

        // When present, checked takes two ints: the presence flag 1, then 1 for true or 0 for
        // false.
        if (checked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (checked!!) 1 else 0)
        }

        if (partialAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(partialAmount!!)
        }

        if (priority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priority!!)
        }

        if (isExpanded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isExpanded!!) 1 else 0)
        }

        // These two non-null booleans go as one int each, with no presence flag.
        dest.writeInt(if (canShowPaymentInProcess) 1 else 0)
        dest.writeInt(if (hasAlarmSet) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TaxType> {
        /**
         * Reads must mirror writeToParcel slot for slot, because a missing or extra read shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): TaxType {
            val id: Int = parcel.readInt()
            val name: String? = parcel.readString()
            val referenceNumber: String? = parcel.readString()

            var processingAmount: Double? = null
            if (parcel.readInt() != 0)
                processingAmount = parcel.readDouble()

            val amount: Double = parcel.readDouble()
            val iban: String? = parcel.readString()

            var taxDetails: ArrayList<ArrayList<TaxDetails>>? = null
            if (parcel.readInt() != 0) {
                val taxDetailsRowsCount = parcel.readInt()
                taxDetails = ArrayList(taxDetailsRowsCount)
                for (i in 0 until taxDetailsRowsCount) {
                    val taxDetailsColumnsCount = parcel.readInt()
                    val taxDetailsColumns = ArrayList<TaxDetails>(taxDetailsColumnsCount)
                    for (j in 0 until taxDetailsColumnsCount) {
                        val taxDetails =
                            TaxDetails.CREATOR.createFromParcel(
                                parcel
                            )
                        taxDetailsColumns.add(taxDetails)
                    }
                    taxDetails.add(taxDetailsColumns)
                }
            }

            var checked: Boolean? = null
            if (parcel.readInt() != 0)
                checked = parcel.readInt() != 0

            // partialAmount is passed explicitly below, so a null read stays null instead of
            // defaulting to amount.
            var partialAmount: Double? = null
            if (parcel.readInt() != 0)
                partialAmount = parcel.readDouble()

            var priority: Int? = null
            if (parcel.readInt() != 0)
                priority = parcel.readInt()

            var isExpanded: Boolean? = null
            if (parcel.readInt() != 0)
                isExpanded = parcel.readInt() != 0

            val canShowPaymentInProcess: Boolean = parcel.readInt() != 0
            val hasAlarmSet: Boolean = parcel.readInt() != 0

            // name!! throws if the name slot reads back null.
            return TaxType(
                id, name!!, referenceNumber, processingAmount, amount, iban,
                taxDetails, checked, partialAmount, priority, isExpanded, canShowPaymentInProcess,
                hasAlarmSet
            )
        }

        override fun newArray(size: Int): Array<TaxType?> {
            return arrayOfNulls(size)
        }
    }
}
