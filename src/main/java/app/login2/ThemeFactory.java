/*
 * Builds navigation directions for the password screen. One direction carries only an action id,
 * and the other delegates to ActionToMessageBottomSheetDirectionsAlt with InfoData as its
 * argument.
 */
package app.login2;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class ThemeFactory {

  public static NavDirections actionChangeInitialPasswordFragmentToSetPinCodeFragment() {
      // Carries no arguments; navigation relies on the R.id.toLoginStep2b action alone.
      return new ActionOnlyNavDirections(R.id.toLoginStep2b);
    }

  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(
      InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

}
