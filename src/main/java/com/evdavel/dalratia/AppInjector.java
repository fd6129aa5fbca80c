/*
 * BaseApplication.injectIfNeeded calls inject once, passing itself cast to App.
 */
package com.evdavel.dalratia;

public interface AppInjector {

    void inject(App app);
}
