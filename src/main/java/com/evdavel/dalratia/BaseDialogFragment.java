package com.evdavel.dalratia;

import app.di.ComponentAccessor;
import app.receiver.BootReceiverComponent;
import app.tax3.Tax3Injector;
import app.util.ContextUtils;

/**
 * Declares no members; through AppInjector, implementors must also provide inject(App).
 */
public abstract class BaseDialogFragment implements
        AppInjector,
        Tax3Injector,
        BootReceiverComponent,
        ContextUtils.ContextHolder,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.i_2.a_2, ComponentAccessor {
}
