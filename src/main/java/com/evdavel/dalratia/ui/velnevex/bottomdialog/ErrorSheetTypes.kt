/*
 * Alarm sheet types that get the red error icon.
 */
package com.evdavel.dalratia.ui.velnevex.bottomdialog

val errorTypes = listOf(
    AlarmBottomSheetType.NOT_SELECTED_ERROR,
    AlarmBottomSheetType.INVALID_DATE_ERROR,
)
