package com.evdavel.dalratia;

import app.base.ViewHostInjector;
import app.di.ComponentAccessor;
import app.viewmodel.ViewModelFactoryHolder;

/**
 * Declares no members; only the three listed interfaces shape this type.
 */
public abstract class BaseAdapter implements ViewHostInjector, ViewModelFactoryHolder.Provider, ComponentAccessor {

}
