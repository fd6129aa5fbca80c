/*
 * A closed set of payment categories, each a singleton object holding a drawable icon id and a
 * string label id, that can travel through Android Parcels. Every object writes a single int when
 * parcelled, and its CREATOR reads that int back and returns the same singleton, so an unparcelled
 * value is identical (===) to the object that was written. The written int is the same for every
 * type and is never examined. The concrete class is found from the class name that
 * Parcel.writeParcelable records ahead of the object's own data.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.evdavel.dalratia.R

/**
 * Both properties are open so that PublicParkingPaymentType can override them. Being sealed, its
 * direct subclasses can only be declared in this module and package.
 */
sealed class PaymentType(
    @DrawableRes open val iconRes: Int,
    @StringRes open val labelRes: Int
): Parcelable {

    @Keep
    object Fine : PaymentType(
        iconRes = R.drawable.traffic_fines_menu_icon,
        labelRes = R.string.traffic_fines_menu_item_text
    ), Parcelable {
        /**
         * Zero means the parcelled data contains no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This marker is only written so that createFromParcel has a value to consume; the
            // singleton restored does not depend on it.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Fine> {
            override fun createFromParcel(parcel: Parcel): Fine {
                // The marker is read and dropped so the parcel position moves past the int that
                // writeToParcel wrote; skipping it would shift every later read in the same
                // parcel.
                parcel.readInt()
                return Fine
            }
            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<Fine?> = arrayOfNulls(size)
        }

    }

    /**
     * Parcelled exactly like Fine: one marker int, then the same singleton is restored.
     */
    @Keep
    object RovinietaTax : PaymentType(
        iconRes = R.drawable.rovinieta_tax,
        labelRes = R.string.rovinieta_linkText
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RovinietaTax> {
            override fun createFromParcel(parcel: Parcel): RovinietaTax {
                parcel.readInt()
                return RovinietaTax
            }
            override fun newArray(size: Int): Array<RovinietaTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Same single-int, same-singleton parcelling as Fine.
     */
    @Keep
    object AutoPapersTax : PaymentType(
        iconRes = R.drawable.taxa_acte_masina_menu_icon,
        labelRes = R.string.auto_papers_tax_menu_item_text
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoPapersTax> {
            override fun createFromParcel(parcel: Parcel): AutoPapersTax {
                parcel.readInt()
                return AutoPapersTax
            }
            override fun newArray(size: Int): Array<AutoPapersTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Same single-int, same-singleton parcelling as Fine.
     */
    @Keep
    object LicensePlateTax : PaymentType(
        iconRes = R.drawable.taxa_timbru_menu_icon,
        labelRes = R.string.license_plate_tax_menu_item_text
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LicensePlateTax> {
            override fun createFromParcel(parcel: Parcel): LicensePlateTax {
                parcel.readInt()
                return LicensePlateTax
            }
            override fun newArray(size: Int): Array<LicensePlateTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Same single-int, same-singleton parcelling as Fine.
     */
    @Keep
    object PassportTax : PaymentType(
        iconRes = R.drawable.taxa_pasapoarte_menu_icon,
        labelRes = R.string.passport_tax_menu_item_text
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassportTax> {
            override fun createFromParcel(parcel: Parcel): PassportTax {
                parcel.readInt()
                return PassportTax
            }
            override fun newArray(size: Int): Array<PassportTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Same single-int, same-singleton parcelling as Fine.
     */
    @Keep
    object InsuranceTax : PaymentType(
        iconRes = R.drawable.taxa_asigurari_menu_icon,
        labelRes = R.string.insurance_tax_menu_item_text
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)

        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<InsuranceTax> {
            override fun createFromParcel(parcel: Parcel): InsuranceTax {
                parcel.readInt()
                return InsuranceTax
            }
            override fun newArray(size: Int): Array<InsuranceTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Same single-int, same-singleton parcelling as Fine.
     */
    @Keep
    object OtherTax : PaymentType(
        iconRes = R.drawable.other_tax,
        labelRes = R.string.other_tax_menu_item_text
    ), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OtherTax> {
            override fun createFromParcel(parcel: Parcel): OtherTax {
                parcel.readInt()
                return OtherTax
            }
            override fun newArray(size: Int): Array<OtherTax?> = arrayOfNulls(size)
        }

    }

    /**
     * Uses the same icon as PublicParkingPaymentType.ParkingSector6 but a different label string,
     * and its parcelling matches the other objects.
     */
    @Keep
    object PublicParking: PaymentType(
        iconRes = R.drawable.parking_sector_6,
        labelRes = R.string.parking_sector_6_payment_header_text
    ), Parcelable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PublicParking> {
            override fun createFromParcel(parcel: Parcel): PublicParking {
                parcel.readInt()
                return PublicParking
            }
            override fun newArray(size: Int): Array<PublicParking?> = arrayOfNulls(size)
        }
    }
}
