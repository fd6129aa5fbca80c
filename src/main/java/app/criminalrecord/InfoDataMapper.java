package app.criminalrecord;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.domain.models.info.InfoData;

/**
 * Mapper for converting InfoData to the message bottom sheet navigation action.
 */
public abstract class InfoDataMapper {

    /** Creates the bottom sheet navigation action for the given InfoData. */
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt mapInfoData(InfoData info) {
        // Only delegates to create; this method does no mapping and no null check.
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(info);
    }
}
