/*
 * Converts info data into the navigation action for the message bottom sheet by calling the
 * directions class's factory method.
 */
package app.faq;

import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;

public abstract class FaqInfoMapper {
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt mapInfo(InfoData infoData) {
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(infoData);
    }
}
