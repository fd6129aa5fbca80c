/*
 * Holds three flags that MainViewModel saves and restores across activity recreation as a
 * hand-written Parcelable. Each Boolean is written as an int, 1 or 0, and read back as nonzero in
 * the same order.
 */
package com.evdavel.dalratia.ui.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MainActivityState(
	val isUserAuthenticated: Boolean,
	val isAppPaused: Boolean,
	val shouldSkipPinLogin: Boolean,
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Write order must match the read order in createFromParcel.
		dest.writeInt(if (isUserAuthenticated) 1 else 0)
		dest.writeInt(if (isAppPaused) 1 else 0)
		dest.writeInt(if (shouldSkipPinLogin) 1 else 0)
	}

	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
	 * requires.
	 */
	companion object CREATOR : Parcelable.Creator<MainActivityState> {
		override fun createFromParcel(parcel: Parcel): MainActivityState =
			MainActivityState(
				isUserAuthenticated = parcel.readInt() != 0,
				isAppPaused = parcel.readInt() != 0,
				shouldSkipPinLogin = parcel.readInt() != 0,
			)

		override fun newArray(size: Int): Array<MainActivityState?> = arrayOfNulls(size)
	}
}
