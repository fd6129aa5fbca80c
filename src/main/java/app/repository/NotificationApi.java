package app.repository;

import t5.e_2;

/**
 * Turns notifications on or off; the result is returned as Object.
 */
public abstract interface NotificationApi
{
  public abstract Object setNotificationsEnabled(boolean paramBoolean, e_2 paramContinuation);
}
