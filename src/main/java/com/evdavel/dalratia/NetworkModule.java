/*
 * Empty abstract class that declares no fields, methods or supertypes.
 */
package com.evdavel.dalratia;

public abstract class NetworkModule {}
