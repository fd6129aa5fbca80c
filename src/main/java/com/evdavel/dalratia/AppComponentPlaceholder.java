/*
 * Empty abstract class; it declares no members and no supertypes.
 */
package com.evdavel.dalratia;

public abstract class AppComponentPlaceholder {}
