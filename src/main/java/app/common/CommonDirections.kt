package app.common

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import com.evdavel.dalratia.domain.models.info.InfoData

/** The message-sheet action shared by the payment screens. */
object CommonDirections {
    fun actionToMessageBottomSheet(data: InfoData) = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data)
}
