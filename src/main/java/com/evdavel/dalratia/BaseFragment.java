package com.evdavel.dalratia;

import app.base.FragmentInjector;
import app.di.ComponentAccessor;

/**
 * Declares no members; it only gathers the listed injector interfaces.
 */
public abstract class BaseFragment implements FragmentInjector, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, ComponentAccessor {

}
