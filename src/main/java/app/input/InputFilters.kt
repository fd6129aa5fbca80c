/*
 * Builds fixed arrays of Android InputFilters for text fields. Every field gets a length cap;
 * titles also get a character-pattern filter, and phone and plate numbers get edit-checking
 * filters. The arrays are created once in init, and each getter returns the same shared instance.
 * The edit-checking filters rebuild the text the edit would produce. They return null to accept
 * it, or the replaced part of the old text to undo the edit.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned
import app.text2.PatternCharacterFilter

object InputFilters {
    private val LAST_NAME_FILTERS: Array<InputFilter>
    private val CITY_FILTERS: Array<InputFilter>
    private val DESCRIPTION_FILTERS: Array<InputFilter>
    private val EMAIL_FILTERS: Array<InputFilter>

    private const val MAX_EMAIL_LENGTH = 50
    private const val MAX_LAST_NAME_LENGTH = 23
    /**
     * Used by CITY_FILTERS.
     */
    private const val MAX_FULL_NAME_LENGTH = 18
    private const val MAX_DESCRIPTION_LENGTH = 150
    private const val MAX_STREET_LENGTH = 23
    private const val MAX_DOC_TITLE_LENGTH = 50
    private const val MAX_PLATE_NUMBER_LENGTH = 8
    private const val MAX_PHONE_NR_LENGTH = 10
    private const val MAX_CNP_LENGTH = 13


    fun getStreetFilters(): Array<InputFilter> {
        return STREET_FILTERS
    }

    fun getCityFilters(): Array<InputFilter> {
        return CITY_FILTERS
    }

    fun getDescriptionFilters(): Array<InputFilter> {
        return DESCRIPTION_FILTERS
    }

    fun getTitleFilters(): Array<InputFilter> {
        return TITLE_FILTERS
    }

    fun getEmailFilters(): Array<InputFilter> {
        return EMAIL_FILTERS
    }

    fun getLastNameFilters(): Array<InputFilter> {
        return LAST_NAME_FILTERS
    }

    fun getPlateFilter(): Array<InputFilter> {
        return PLATE_FILTERS
    }

    fun getPhoneFilter(): Array<InputFilter> {
        return PHONE_FILTERS
    }

    fun getCnpFilter(): Array<InputFilter> {
        return CNP_FILTERS
    }

    private val STREET_FILTERS: Array<InputFilter>

    private val TITLE_FILTERS: Array<InputFilter>

    private val PLATE_FILTERS: Array<InputFilter>

    private val PHONE_FILTERS: Array<InputFilter>

    private val CNP_FILTERS: Array<InputFilter>

    /**
     * Kotlin runs this block when the object is first accessed, so every getter sees filled
     * arrays. Within each array, Android applies the filters in the listed order.
     */
    init {
        TITLE_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_DOC_TITLE_LENGTH),
            PatternCharacterFilter()
        )
            .toTypedArray()
        LAST_NAME_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_LAST_NAME_LENGTH)
        ).toTypedArray()
        STREET_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_STREET_LENGTH)
        ).toTypedArray()
        CITY_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_FULL_NAME_LENGTH)
        ).toTypedArray()
        DESCRIPTION_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH)
        ).toTypedArray()
        EMAIL_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_EMAIL_LENGTH)
        ).toTypedArray()
        PHONE_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_PHONE_NR_LENGTH),
            InputFilter { source, start, end, dest, dstart, dend ->
                this.phoneNumberFilter(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }).toTypedArray()
        PLATE_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_PLATE_NUMBER_LENGTH),
            InputFilter { source, start, end, dest, dstart, dend ->
                this.plateNumberFilter(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }).toTypedArray()
        CNP_FILTERS = listOf(
            InputFilter.LengthFilter(MAX_CNP_LENGTH)
        ).toTypedArray()
    }
    /**
     * Accepts the text only if it fits one of three growing stages. These are: up to two capital
     * letters; then up to three digits; then up to three more capital letters once at least two
     * digits exist. Example: typing "2" after "AB1" gives "AB12" (second pattern), and then "C"
     * gives "AB12C" (third). "AB1C" matches none, so that edit is undone. Lowercase letters are
     * always rejected.
     */
    private fun plateNumberFilter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        /* create the possible result*/
        var vTest = dest.toString().substring(0, dstart) + source
        // inserted text between the two substrings
        vTest += dest.toString().substring(dend)

        /* check against regex */
        if (Regex("^[A-Z]{0,2}$").matches(vTest)) {
            return null
        }
        if (Regex("^[A-Z]{1,2}[0-9]{0,3}$").matches(vTest)) {
            return null
        }
        return if (Regex("^[A-Z]{1,2}[0-9]{2,3}[A-Z]{0,3}$").matches(vTest)) {
            null
        } else dest.subSequence(dstart, dend)
    }
    /**
     * Accepts an empty field, a lone 0, or text starting with 07 followed by up to eight more
     * digits, so a number can be typed one digit at a time. Any other result undoes the edit; for
     * example, typing 8 into an empty field.
     */
    private fun phoneNumberFilter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        /* create the possible result*/
        var vTest = dest.toString().substring(0, dstart) + source
        // inserted text between the two substrings
        vTest += dest.toString().substring(dend)

        /* check against regex */
        return if (Regex("^07[0-9]{0,8}$").matches(vTest)) {
            null
        } else if (vTest.length == 1) {
            if (vTest == "0") null else dest.subSequence(dstart, dend)
        } else {
            if (vTest == "07" || vTest.isEmpty()) null else dest.subSequence(dstart, dend)
        }
    }
}
