/*
 * Declares the injection entry point that fills the alarms info bottom sheet dialog's
 * dependencies.
 */
package alarm.info;

import com.evdavel.dalratia.ui.velnevex.info.AlarmsInfoBottomSheetDialog;

public interface AlarmsInfoBottomSheetComponent {
    void inject(AlarmsInfoBottomSheetDialog dialog);
}
