package com.evdavel.dalratia;

import app.base.ActivityInjector;
import app.di.ComponentAccessor;
import app.main.MainActivityInjector;
import app.viewmodel.ViewModelFactories;

/**
 * Declares no members; it only joins the listed injector interfaces.
 */
public abstract class BaseActivity implements MainActivityInjector, ActivityInjector, ViewModelFactories.FactoryProvider,
        dagger.hilt.android.internal.managers.g_2.a_2, ComponentAccessor {

}
