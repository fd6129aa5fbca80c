package alarm;

import com.evdavel.dalratia.common.alarms.VelneVexReceiver;

/**
 * Entry point whose inject sets the alarm receiver's dependencies (taxNotifier, alarmsRepository).
 */
public interface AlarmReceiverComponent {
    void inject(VelneVexReceiver velneVexReceiver);
}
