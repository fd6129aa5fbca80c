/*
 * Injection entry point that fills a plate type bottom sheet fragment.
 */
package app.payments;

import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PlateTypeBottomSheetFragment;

public interface PlateTypeBottomSheetInjector {
    void inject(PlateTypeBottomSheetFragment fragment);
}
