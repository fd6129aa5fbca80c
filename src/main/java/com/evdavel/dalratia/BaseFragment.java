/*
 * Declares no members; it only joins the Hilt activity builder, retained-lifecycle entry-point and
 * GeneratedComponent interfaces.
 */
package com.evdavel.dalratia;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragment implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

}
