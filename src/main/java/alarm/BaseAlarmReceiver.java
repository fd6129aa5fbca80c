/*
 * Injects a receiver's fields through Hilt before a subclass handles the broadcast. onReceive
 * calls injectIfNeeded, which reads the volatile flag without the lock. Only the first caller
 * takes the lock, gets the generated component as Tax3Injector and injects this receiver cast to
 * VelneVexReceiver. An overriding onReceive must call super first.
 */
package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tax3.Tax3Injector;

import com.evdavel.dalratia.common.alarms.VelneVexReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of {@link VelneVexReceiver}: its fields are set before {@link #onReceive(Context, Intent)} runs.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectIfNeeded(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    Tax3Injector entryPoint = (Tax3Injector) BroadcastReceiverComponentManager.generatedComponent(context);
                    entryPoint.inject((VelneVexReceiver) UnsafeCasts.unsafeCast(this));
                    // The flag is set only after inject returns, so an inject that throws is
                    // retried on the next broadcast.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        injectIfNeeded(context);
    }
}
