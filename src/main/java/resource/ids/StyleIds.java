package resource.ids;

import com.evdavel.dalratia.R;

/**
 * Collects the title, body and primary button style resource IDs used for alarm status text and
 * buttons, all assigned once when the class loads.
 */
public abstract class StyleIds {
    public static final int titleStyleId;
    public static final int bodyStyleId;
    public static final int buttonStyleId;

    static {
        titleStyleId = R.style.Alarm_Status_TitleTextStyle;
        bodyStyleId = R.style.Alarm_Status_BodyTextStyle;
        buttonStyleId = R.style.Alarm_Status_PrimaryButtonStyle;
    }
}
