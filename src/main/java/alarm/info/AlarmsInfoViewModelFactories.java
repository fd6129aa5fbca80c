package alarm.info;

import android.app.Application;

import app.di.internal.DaggerProvider;

/**
 * Creates a new ProfileAlarmsViewModel bound to the given Application on every call, with no
 * caching or reuse.
 */
public abstract class AlarmsInfoViewModelFactories implements DaggerProvider {
    public static ProfileAlarmsViewModel createFactory(Application app) {
        return new ProfileAlarmsViewModel(app);
    }
}
