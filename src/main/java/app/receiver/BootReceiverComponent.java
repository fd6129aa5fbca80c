/*
 * Entry point that InjectingBootReceiver casts its broadcast-receiver component to.
 */
package app.receiver;

import com.evdavel.dalratia.common.receiver.BootReceiver;

public interface BootReceiverComponent {
    void inject(BootReceiver bootReceiver);
}
