/*
 * Names the five kinds of alarm bottom sheet, marked @Keep so code shrinking leaves the constants
 * in place.
 */
package com.evdavel.dalratia.ui.velnevex.bottomdialog;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AlarmBottomSheetType {
    SAVE,
    UPDATE,
    DELETE,
    NOT_SELECTED_ERROR,
    INVALID_DATE_ERROR;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
