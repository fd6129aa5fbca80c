/*
 * Declares the injection entry point that fills the alarm status bottom sheet fragment's
 * dependencies.
 */
package alarm.bottomsheet;

import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmStatusBottomSheetFragment;

public interface AlarmStatusBottomSheetFragmentComponent {
    void inject(AlarmStatusBottomSheetFragment target);
}
