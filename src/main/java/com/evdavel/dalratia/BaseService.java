package com.evdavel.dalratia;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only marks the service component.
 */
public abstract class BaseService implements GeneratedComponent {
}
