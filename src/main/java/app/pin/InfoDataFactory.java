/*
 * Wraps an InfoData into the navigation action for the message bottom sheet by delegating to
 * ActionToMessageBottomSheetDirectionsAlt.
 */
package app.pin;

import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;

public abstract class InfoDataFactory {

    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt createInfoProvider(InfoData info) {
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(info);
    }
}
