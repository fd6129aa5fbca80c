/*
 * Base broadcast receiver that injects its fields on the first received broadcast. It casts itself
 * to BootReceiver and the context's generated component to BootReceiverComponent.
 */
package app.receiver;

import dagger.hilt.internal.UnsafeCasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdavel.dalratia.common.receiver.BootReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt 的广播接收者基类：在 {@link #onReceive(Context, Intent)} 之前完成注入
 */
public abstract class InjectingBootReceiver extends BroadcastReceiver {

    /**
     * Volatile so the unlocked first check sees a completed injection without taking the lock.
     */
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectIfNeeded(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) { // Double check, make sure that injected only happened once.
                    BootReceiverComponent entryPoint = (BootReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    entryPoint.inject((BootReceiver) UnsafeCasts.unsafeCast(this));
                    // Set only after inject returns, so an injection that throws is tried again on
                    // the next broadcast.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A subclass that overrides this gets its fields only after this super call has run.
        injectIfNeeded(context);
    }
}
