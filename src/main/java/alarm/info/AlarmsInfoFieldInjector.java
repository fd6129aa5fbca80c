package alarm.info;

import com.evdavel.dalratia.AnalyticsManager;

/**
 * Assigns the analytics manager straight onto a ProfileAlarmsViewModel's field, so it can be set
 * after construction.
 */
public abstract class AlarmsInfoFieldInjector {
    public static void setFactory(ProfileAlarmsViewModel factory, AnalyticsManager manager) {
        factory.analyticsManager = manager;
    }
}
