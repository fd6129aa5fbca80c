/*
 * Wraps the navigation-generated factory, so callers can turn an AlarmBottomSheetType into the
 * action that opens the alarm status bottom sheet with that type as its argument.
 */
package alarm.bottomsheet;

import com.evdavel.dalratia.AlarmStatusBottomSheetDirections;
import com.evdavel.dalratia.AlarmStatusBottomSheetDirections.ActionToAlarmStatusBottomSheet;
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType;

public abstract class AlarmBottomSheetTypeHelper {
    public static ActionToAlarmStatusBottomSheet toDirections(AlarmBottomSheetType input) {
        return AlarmStatusBottomSheetDirections.actionToAlarmStatusBottomSheet(input);
    }
}
