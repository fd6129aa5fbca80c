/*
 * Injects by hand: stores the given alarm repository in the boot receiver's alarmsRepository
 * field.
 */
package app.receiver;

import com.evdavel.dalratia.common.receiver.BootReceiver;

import app.repository.AlarmApi;

public abstract class BootReceiverBinder {

    public static void bind(BootReceiver bootReceiver, AlarmApi alarmApi) {
        bootReceiver.alarmsRepository = alarmApi;
    }

}
