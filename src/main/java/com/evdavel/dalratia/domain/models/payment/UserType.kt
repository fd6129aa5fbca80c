/*
 * Models whether a payer is a person (value 1) or a firm (value 2) as two Parcelable singletons
 * under a sealed parent that allows no other subtypes. Parceling works like the tax authentication
 * state. One marker int is written and discarded on read, and each CREATOR returns the existing
 * singleton, so identity comparison survives a round trip.
 */
package com.evdavel.dalratia.domain.models.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
sealed class UserType private constructor(val value: Int) : Parcelable {

  @Keep
  object Person : UserType(1) {

    @JvmField
    val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
      override fun createFromParcel(source: Parcel): UserType.Person {
        // Reads back the single int from writeToParcel; skipping it would shift every later read
        // in a shared parcel.
        source.readInt()
        return Person
      }

      override fun newArray(size: Int): Array<Person?> {
        return arrayOfNulls(size)
      }

    }

    override fun describeContents(): Int {
      return 0
    }

    // Marker only; the singleton is restored by CREATOR regardless of the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

  }

  @Keep
  object Firm : UserType(2) {

    @JvmField
    val CREATOR: Parcelable.Creator<Firm> = object : Parcelable.Creator<Firm> {
      override fun createFromParcel(source: Parcel): UserType.Firm {
        source.readInt()
        return Firm
      }

      override fun newArray(size: Int): Array<Firm?> {
        return arrayOfNulls(size)
      }

    }

    override fun describeContents(): Int {
      return 0
    }

    // Marker only; the singleton is restored by CREATOR regardless of the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

  }

  val isPerson: Boolean
    get() = this is Person

  val isFirm: Boolean
    get() = this is Firm

}
