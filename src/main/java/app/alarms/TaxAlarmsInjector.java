/*
 * Declares the injection call TaxAlarmsBaseFragment makes on its component.
 */
package app.alarms;

import com.evdavel.dalratia.ui.velnevex.list.TaxAlarmsFragment;

public interface TaxAlarmsInjector {
    void inject(TaxAlarmsFragment fragment);
}
