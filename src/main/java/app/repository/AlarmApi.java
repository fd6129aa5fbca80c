package app.repository;

import app.model.Alarm;

import t5.e_2;

/**
 * Alarm operations; all except the accessors return Object and take an e_2 last.
 */
public abstract interface AlarmApi
{
  public abstract Q5.e_2 alarmsFlow();
  
  public abstract Object cancelAlarm(int paramInt, e_2 paramContinuation);
  
  public abstract Object clearAlarms(e_2 paramContinuation);
  
  public abstract Object deleteAlarm(Alarm paramAlarm, e_2 paramContinuation);
  
  /**
   * This is the only synchronous lookup, and its boxed Long result may be null.
   */
  public abstract Long getAlarmId(int paramInt);
  
  public abstract Object handleMissedAlarms(boolean paramBoolean, e_2 paramContinuation);
  
  public abstract Object loadAlarms(e_2 paramContinuation);
  
  public abstract Object rescheduleAlarm(Alarm paramAlarm, e_2 paramContinuation);
  
  public abstract Object scheduleAlarm(long paramLong, boolean paramBoolean, e_2 paramContinuation);
  
  public abstract Object snoozeAlarm(long paramLong, e_2 paramContinuation);
  
  public abstract Object syncAlarm(Alarm paramAlarm, e_2 paramContinuation);
  
  /**
   * The id is a boxed Long, so callers can pass null here.
   */
  public abstract Object updateAlarm(Long paramLong, boolean paramBoolean, e_2 paramContinuation);
  
  public static abstract class AlarmApiDefaults
  {
    // Bit 0 of the mask selects the default value false for the flag
    public static Object handleMissedAlarms(AlarmApi paramAlarmApi, boolean paramBoolean, e_2 paramContinuation, int paramInt, Object paramObject)
    {
      // A non-null trailing argument marks a super call with defaults, which this helper always
      // rejects.
      if (paramObject != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleMissedAlarms");
      }
      // When this bit is clear, the caller's flag passes through unchanged.
      if ((paramInt & 0x1) != 0) {
        paramBoolean = false;
      }
      return paramAlarmApi.handleMissedAlarms(paramBoolean, paramContinuation);
    }
  }
}
