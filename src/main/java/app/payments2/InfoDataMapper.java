/*
 * Static adapter that turns an InfoData domain object into the navigation arguments for the
 * message bottom sheet action; it adds no logic and passes the value straight through.
 */
package app.payments2;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.domain.models.info.InfoData;

public abstract class InfoDataMapper {
    /**
     * Wraps infoDomain into navigation args through
     * ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet.
     */
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt toInfoDomain(InfoData infoDomain) {
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(infoDomain);
    }
}
