/*
 * Abstract class with no members; it only joins MainComponent with the Hilt activity view-model,
 * fragment-builder and generated-component interfaces.
 */
package com.evdavel.dalratia;

import dagger.hilt.internal.GeneratedComponent;
import di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseActivity implements MainComponent, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

}
