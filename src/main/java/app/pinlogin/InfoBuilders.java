/*
 * Passes an InfoData to the generated navigation directions, returning the action that opens the
 * message bottom sheet with that data.
 */
package app.pinlogin;

import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;

public abstract class InfoBuilders {

  //region public methods

  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet (InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  //endregion public methods
}
