/*
 * An empty abstract class with no members; it cannot be instantiated.
 */
package com.evdavel.dalratia;

public abstract class ReservedMarkerZ {
}
