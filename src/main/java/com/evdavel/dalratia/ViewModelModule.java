/*
 * Empty abstract class; it has no members and extends only Object.
 */
package com.evdavel.dalratia;

public abstract class ViewModelModule {}
