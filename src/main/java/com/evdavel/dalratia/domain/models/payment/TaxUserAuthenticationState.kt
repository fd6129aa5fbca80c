/*
 * Models a user's tax authentication status as two Parcelable singletons, Unauthenticated and
 * Authenticated, under a sealed parent whose private constructor allows no other subtypes. Each
 * singleton writes one int, and its CREATOR reads and discards one int before returning the
 * existing object. Identity checks and when-branches therefore still hold after a round trip. The
 * parent has no CREATOR, so the lint check is suppressed and readers must go through a concrete
 * subtype.
 */
package com.evdavel.dalratia.domain.models.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
sealed class TaxUserAuthenticationState private constructor(val value: Int) : Parcelable {

  @Keep
  object Unauthenticated : TaxUserAuthenticationState(0) {

    @JvmField
    val CREATOR: Parcelable.Creator<Unauthenticated> = object : Parcelable.Creator<Unauthenticated> {
      override fun createFromParcel(source: Parcel): TaxUserAuthenticationState.Unauthenticated {
        // Consumes the marker int so that later fields in an enclosing parcel stay aligned.
        source.readInt()
        return Unauthenticated
      }

      override fun newArray(size: Int): Array<Unauthenticated?> {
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
  object Authenticated : TaxUserAuthenticationState(1) {

    @JvmField
    val CREATOR: Parcelable.Creator<Authenticated> = object : Parcelable.Creator<Authenticated> {
      override fun createFromParcel(source: Parcel): TaxUserAuthenticationState.Authenticated {
        source.readInt()
        return Authenticated
      }

      override fun newArray(size: Int): Array<Authenticated?> {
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

  val isAuthenticated: Boolean
    get() = this is Authenticated

}
