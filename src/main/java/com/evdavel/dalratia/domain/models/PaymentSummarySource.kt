/*
 * Marks where a payment summary was opened from, as a closed set of cases that can travel in a
 * Parcel between Android components. Five cases are singletons with no data: each writes one int
 * marker, and its CREATOR reads that marker back and returns the same instance, so identity
 * comparisons still hold after unparcelling. ChatbotPayment carries optional fine details. It
 * writes each nullable non-string field behind an int flag (1 present, 0 absent), and its CREATOR
 * reads the same sequence back in the same order. Adding, removing or reordering a field means
 * changing both sides together.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.domain.models.chatbot.ChatbotOtherPersonData
import com.evdavel.dalratia.ui.chat.model.ChatFile

/**
 * The parent declares no CREATOR; each subclass below has its own, paired with its own
 * writeToParcel.
 */
sealed class PaymentSummarySource : Parcelable {
    @Keep
    object AuthenticatedPayments : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 means nothing by itself; it only gives createFromParcel exactly one int
            // to consume, which keeps writing and reading symmetric.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticatedPayments> =
            object : Parcelable.Creator<AuthenticatedPayments> {
                override fun createFromParcel(parcel: Parcel): AuthenticatedPayments {
                    // Consuming the marker moves the parcel past this object's bytes; dropping
                    // only the write or only this read would shift every value read after it.
                    parcel.readInt()
                    return AuthenticatedPayments
                }

                override fun newArray(size: Int) = arrayOfNulls<AuthenticatedPayments>(size)
            }
    }

    @Keep
    object UnauthenticatedPayments : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same single-marker scheme as AuthenticatedPayments, so the two singletons can't be
            // told apart by their bytes, only by which CREATOR reads them.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnauthenticatedPayments> =
            object : Parcelable.Creator<UnauthenticatedPayments> {
                override fun createFromParcel(parcel: Parcel): UnauthenticatedPayments {
                    parcel.readInt()
                    return UnauthenticatedPayments
                }

                override fun newArray(size: Int) = arrayOfNulls<UnauthenticatedPayments>(size)
            }
    }

    @Keep
    object UnauthenticatedBrowsePayments : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnauthenticatedBrowsePayments> =
            object : Parcelable.Creator<UnauthenticatedBrowsePayments> {
                override fun createFromParcel(parcel: Parcel): UnauthenticatedBrowsePayments {
                    // The marker is discarded and the existing singleton is returned, so no new
                    // instance is ever created.
                    parcel.readInt()
                    return UnauthenticatedBrowsePayments
                }

                override fun newArray(size: Int) = arrayOfNulls<UnauthenticatedBrowsePayments>(size)
            }
    }

    @Keep
    object DashboardPayments : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DashboardPayments> =
            object : Parcelable.Creator<DashboardPayments> {
                override fun createFromParcel(parcel: Parcel): DashboardPayments {
                    // As with the other singletons, one int is consumed and the shared object is
                    // returned.
                    parcel.readInt()
                    return DashboardPayments
                }

                override fun newArray(size: Int) = arrayOfNulls<DashboardPayments>(size)
            }
    }

    @Keep
    object BrowsePayments : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BrowsePayments> =
            object : Parcelable.Creator<BrowsePayments> {
                override fun createFromParcel(parcel: Parcel): BrowsePayments {
                    parcel.readInt()
                    return BrowsePayments
                }

                override fun newArray(size: Int) = arrayOfNulls<BrowsePayments>(size)
            }
    }

    /**
     * Every field defaults to null, so callers can build an instance from any subset of the
     * details.
     */
    @Keep
    data class ChatbotPayment(
        val countyId: Long? = null,
        val institutionId: Long? = null,
        val fineTypeId: Int? = null,
        val reportSeries: String? = null,
        val reportNumber: String? = null,
        val preparationDate: String? = null,
        val communicationDate: String? = null,
        val sum: Double? = null,
        val otherPersonData: ChatbotOtherPersonData? = null,
        val chatFile: ChatFile? = null
    ) : PaymentSummarySource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Presence flag, for example countyId = 12 writes Int 1 and then Long 12, while null
            // writes only Int 0; the reader uses that flag to decide whether a long follows.
            if (countyId != null) {
                dest.writeInt(1)
                dest.writeLong(countyId)
            } else {
                dest.writeInt(0)
            }

            if (institutionId != null) {
                dest.writeInt(1)
                dest.writeLong(institutionId)
            } else {
                dest.writeInt(0)
            }

            if (fineTypeId != null) {
                dest.writeInt(1)
                dest.writeInt(fineTypeId)
            } else {
                dest.writeInt(0)
            }

            // Strings need no flag because writeString records null itself and readString returns
            // it.
            dest.writeString(reportSeries)
            dest.writeString(reportNumber)
            dest.writeString(preparationDate)
            dest.writeString(communicationDate)

            if (sum != null) {
                dest.writeInt(1)
                dest.writeDouble(sum)
            } else {
                dest.writeInt(0)
            }

            // The nested object writes its own fields straight into this parcel after the flag, so
            // its CREATOR must read back exactly what its writeToParcel wrote, or chatFile and its
            // flag are read from the wrong position.
            if (otherPersonData != null) {
                dest.writeInt(1)
                otherPersonData.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            // chatFile is written last, and createFromParcel reads it last.
            if (chatFile != null) {
                dest.writeInt(1)
                chatFile.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChatbotPayment> =
                object : Parcelable.Creator<ChatbotPayment> {
                    override fun createFromParcel(parcel: Parcel): ChatbotPayment {
                        // Kotlin evaluates call arguments in the order they are written, so each
                        // flag is read just before its value and the reads follow the write order
                        // above.
                        return ChatbotPayment(
                            countyId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            institutionId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            fineTypeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                            reportSeries = parcel.readString(),
                            reportNumber = parcel.readString(),
                            preparationDate = parcel.readString(),
                            communicationDate = parcel.readString(),
                            sum = if (parcel.readInt() == 0) null else parcel.readDouble(),
                            otherPersonData = if (parcel.readInt() == 0) null else
                                ChatbotOtherPersonData.CREATOR.createFromParcel(parcel),
                            chatFile = if (parcel.readInt() == 0) null else
                                ChatFile.CREATOR.createFromParcel(parcel)
                        )
                    }

                    // The returned array is sized as asked and starts with every slot null.
                    override fun newArray(size: Int) = arrayOfNulls<ChatbotPayment>(size)
                }
        }
    }
}
