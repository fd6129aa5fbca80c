package app.tax3;

import com.evdavel.dalratia.common.alarms.VelneVexReceiver;

/**
 * Entry point whose inject sets the alarm receiver's dependencies (taxNotifier, alarmsRepository).
 */
public interface Tax3Injector {
    void inject(VelneVexReceiver velneVexReceiver);
}
