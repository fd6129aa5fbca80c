/*
 * Empty abstract class with no fields, methods or declared supertypes.
 */
package com.evdavel.dalratia;

public abstract class AnalyticsModule {}
