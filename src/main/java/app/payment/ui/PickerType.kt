/*
 * Enumerates the picker kinds used in payment screens, each with a string key, and resolves
 * localized titles and search hints from resources for the kinds that have them.
 */
package app.payment.ui

import android.content.Context
import com.evdavel.dalratia.R

/**
 * key is a fixed identifier per constant; all listed values are distinct.
 */
enum class PickerType(val key: String) {
    PAYMENT_TEMPLATE("payment_template"),
    COUNTY("county_picker"),
    INSTITUTION_TYPE("institution_type_picker"),
    INSTITUTION("institution_picker"),
    TAX_TYPE("tax_picker"),
    PHOTO_PICKER("photo_picker"),
    CREATION_DATE_PICKER("creation_date_picker"),
    NOTICE_DATE_PICKER("notice_date_picker"),
    FINE_NOTICE_DATE_INFO_RESULT("fine_notice_date_info_result"),
    NAVIGATE_TO_SETTINGS("navigate_to_settings"),
    FINE_TYPES("fine_picker"),
    VEHICLE_TYPE_PICKER("vehicle_type_picker"),
    PLATE_NUMBER_PICKER("plate_number_picker"),
    PLATE_TYPE_PICKER("plate_type_picker"),
    BACK_PLATE_TYPE_PICKER("back_plate_type_picker"),
    EXTRA_PLATE_COUNT_PICKER("extra_plate_count_picker");

    /**
     * Returns the title for this picker, or an empty string when context is null or the kind has
     * no title, as with PHOTO_PICKER, the date pickers and the plate type pickers.
     */
    fun getTitle(context: Context?, isViaVp: Boolean = false): String {
        // run yields null on a null context, which orEmpty turns into an empty string.
        return context?.run {
            when (this@PickerType) {
                COUNTY -> getString(R.string.select_county_title)
                INSTITUTION_TYPE -> getString(R.string.select_beneficiary_type)
                // isViaVp only affects INSTITUTION; for example INSTITUTION with isViaVp true
                // gives select_local_beneficiary.
                INSTITUTION -> if (isViaVp) getString(R.string.select_local_beneficiary) else getString(
                    R.string.select_beneficiary
                )
                TAX_TYPE -> getString(R.string.select_tax_type)
                EXTRA_PLATE_COUNT_PICKER -> getString(R.string.extra_plate_count_title)
                FINE_TYPES -> getString(R.string.select_fine_type)
                PLATE_NUMBER_PICKER -> getString(R.string.plate_number)
                VEHICLE_TYPE_PICKER -> getString(R.string.vehicle_type)
                PAYMENT_TEMPLATE -> getString(R.string.select_payment_template)
                else -> ""
            }
        }.orEmpty()
    }

    /**
     * Resolves search hints the same way as getTitle; the kinds covered here match those in
     * getTitle, so a kind without a title also gets an empty hint.
     */
    fun getSearchHint(context: Context?, isViaVp: Boolean = false): String {
        return context?.run {
            when (this@PickerType) {
                PLATE_NUMBER_PICKER -> getString(R.string.plate_number_search_hint)
                VEHICLE_TYPE_PICKER -> getString(R.string.vehicle_search_hint)
                EXTRA_PLATE_COUNT_PICKER -> getString(R.string.extra_plate_count_search_hint)
                COUNTY -> getString(R.string.select_county_hint)
                INSTITUTION_TYPE -> getString(R.string.select_beneficiary_type_hint)
                INSTITUTION -> if (isViaVp) getString(R.string.select_local_beneficiary_hint) else getString(
                    R.string.select_beneficiary_hint
                )
                TAX_TYPE -> getString(R.string.select_tax_type_hint)
                FINE_TYPES -> getString(R.string.select_fine_type_hint)
                PAYMENT_TEMPLATE -> getString(R.string.select_payment_template_hint)
                else -> ""
            }
        }.orEmpty()
    }

}
