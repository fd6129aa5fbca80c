/*
 * Defines a closed set of four license plate geometries. Each one is a singleton that carries a
 * numeric id, a label string resource, and drawable resources for its permanent and temporary
 * plate images. Because the class is sealed, a when over it can cover all four objects without an
 * else branch.
 */
package com.evdavel.dalratia.domain.models.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.evdavel.dalratia.R
import kotlinx.parcelize.Parcelize

/**
 * The four objects use the ids 1 to 4, one each. Nothing in this class maps an id back to its
 * object.
 */
sealed class LicensePlateGeometryType(
    val id: Int,
    @param:StringRes val labelRes: Int,
    @param:DrawableRes val permanentPlateRes: Int,
    @param:DrawableRes val temporaryPlateRes: Int
) : Parcelable {
    /**
     * Parcelize on a data object writes no fields, and unparceling gives back this same singleton.
     * The lint suppression silences the missing-CREATOR warning, since Parcelize generates the
     * creator.
     */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data object TypeA : LicensePlateGeometryType(
        id = 1,
        labelRes = R.string.license_plate_geometry_a_label,
        permanentPlateRes = R.drawable.a_permanent_number_plate,
        temporaryPlateRes = R.drawable.a_temporary_number_plate
    )

    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data object TypeB : LicensePlateGeometryType(
        id = 2,
        labelRes = R.string.license_plate_geometry_b_label,
        permanentPlateRes = R.drawable.b_permanent_number_plate,
        temporaryPlateRes = R.drawable.b_temporary_number_plate
    )

    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data object TypeC : LicensePlateGeometryType(
        id = 3,
        labelRes = R.string.license_plate_geometry_c_label,
        permanentPlateRes = R.drawable.c_permanent_number_plate,
        temporaryPlateRes = R.drawable.c_temporary_number_plate
    )

    /**
     * Follows the same pattern as TypeA. A new type needs its own distinct id and the same three
     * annotations.
     */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data object TypeD : LicensePlateGeometryType(
        id = 4,
        labelRes = R.string.license_plate_geometry_d_label,
        permanentPlateRes = R.drawable.d_permanent_number_plate,
        temporaryPlateRes = R.drawable.d_temporary_number_plate
    )
}
