package com.evdavel.dalratia;

import app.base.ServiceInjector;
import app.di.ComponentAccessor;
import app.worker.WorkerInjector;

/**
 * Declares no members; it only joins worker and service injectors.
 */
public abstract class BaseService implements WorkerInjector, ServiceInjector, ComponentAccessor {
}
