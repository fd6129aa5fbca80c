package resource.ids;

import com.evdavel.dalratia.R;

/**
 * Exposes the alarm info profile bottom sheet dialog layout resource ID as a constant.
 */
public abstract class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = R.layout.fragment_alarm_info_profile_bottom_sheet_dialog;
    }
}
