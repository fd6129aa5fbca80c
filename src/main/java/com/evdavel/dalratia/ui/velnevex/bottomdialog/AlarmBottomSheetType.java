package com.evdavel.dalratia.ui.velnevex.bottomdialog;

import androidx.annotation.Keep;

import enums.a_2;
import enums.b_2;

@Keep
public enum AlarmBottomSheetType {
    SAVE,
    UPDATE,
    DELETE,
    NOT_SELECTED_ERROR,
    INVALID_DATE_ERROR;

    /**
     * This is built once from values(), so it follows declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
