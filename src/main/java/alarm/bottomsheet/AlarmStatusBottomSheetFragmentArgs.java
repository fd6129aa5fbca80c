/*
 * Rebuilds the alarm status bottom sheet's navigation arguments from a Bundle and exposes the
 * single required alarmBottomSheetType value. The constructor is private, so fromBundle is the
 * only way to get an instance. It validates the key and stores the value in a map that the getter,
 * equals, hashCode and toString all read. A missing key or a null value makes fromBundle throw, so
 * every built instance holds a non-null type.
 */
package alarm.bottomsheet;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType;

import java.io.Serializable;
import java.util.HashMap;

public class AlarmStatusBottomSheetFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; after fromBundle succeeds it holds exactly the alarmBottomSheetType
   * entry.
   */
  private final HashMap arguments = new HashMap();

  private AlarmStatusBottomSheetFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AlarmStatusBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AlarmStatusBottomSheetFragmentArgs __result = new AlarmStatusBottomSheetFragmentArgs();
    // Setting the class loader lets the Bundle unparcel the app's own AlarmBottomSheetType class
    // when get is called below.
    bundle.setClassLoader(AlarmStatusBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("alarmBottomSheetType")) {
      // Tests the declared class rather than the stored value, so it throws whenever the type is
      // neither Parcelable nor Serializable, whatever the Bundle holds; enums pass because every
      // enum is Serializable.
      if (!Parcelable.class.isAssignableFrom(AlarmBottomSheetType.class) && !Serializable.class.isAssignableFrom(AlarmBottomSheetType.class)) {
        throw new UnsupportedOperationException(AlarmBottomSheetType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AlarmBottomSheetType alarmBottomSheetType;
      alarmBottomSheetType = (AlarmBottomSheetType)bundle.get("alarmBottomSheetType");
      if (alarmBottomSheetType == null) {
        throw new IllegalArgumentException("Argument \"alarmBottomSheetType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("alarmBottomSheetType", alarmBottomSheetType);
    } else {
      throw new IllegalArgumentException("Required argument \"alarmBottomSheetType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AlarmBottomSheetType getAlarmBottomSheetType() {
    return (AlarmBottomSheetType)arguments.get("alarmBottomSheetType");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AlarmStatusBottomSheetFragmentArgs that = (AlarmStatusBottomSheetFragmentArgs) object;
    // Key presence is compared before the values, so two instances are equal only when both hold
    // the key and the stored types are equal or both null.
    if (arguments.containsKey("alarmBottomSheetType") != that.arguments.containsKey("alarmBottomSheetType")) {
      return false;
    }
    if (getAlarmBottomSheetType() != null ? !getAlarmBottomSheetType().equals(that.getAlarmBottomSheetType()) : that.getAlarmBottomSheetType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-multiplier hash over the one argument, consistent with equals; a null value
    // would give 31 * 1 + 0 = 31.
    result = 31 * result + (getAlarmBottomSheetType() != null ? getAlarmBottomSheetType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AlarmStatusBottomSheetFragmentArgs{"
        + "alarmBottomSheetType=" + getAlarmBottomSheetType()
        + "}";
  }
}
