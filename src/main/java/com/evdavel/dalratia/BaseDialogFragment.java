/*
 * Declares no members and only joins interfaces. These include AppInjector, whose inject(App) is
 * the method BaseApplication calls on the generated component, plus Tax3Injector,
 * BootReceiverComponent and several Hilt entry-point interfaces.
 */
package com.evdavel.dalratia;

import dagger.hilt.internal.GeneratedComponent;
import app.receiver.BootReceiverComponent;
import app.tax3.Tax3Injector;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseDialogFragment implements
        AppInjector,
        Tax3Injector,
        BootReceiverComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
