package com.evdavel.dalratia;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Declares no members; only the listed interfaces shape this type.
 */
public abstract class BaseAdapter implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
