/*
 * Hilt entry point that injects dependencies into the activate-notifications bottom sheet dialog.
 */
package app.injection;

import com.evdavel.dalratia.ui.velnevex.activatenotifications.ActivateNotificationsBottomSheetDialog;

public interface ActivateNotificationsEntryPoint {
	void inject(ActivateNotificationsBottomSheetDialog activateNotificationsBottomSheetDialog);
}
