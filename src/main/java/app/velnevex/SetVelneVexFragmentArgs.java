/*
 * Navigation arguments for SetVelneVexFragment, read from a Bundle by fromBundle and kept in a map
 * keyed by argument name. fromBundle is the only way to build an instance. It requires the
 * taxType, institution and alarmId keys, and it throws IllegalArgumentException when any key is
 * missing or when taxType is null. The getters cast map entries back to their types, and equals,
 * hashCode and toString are all built on those getters.
 */
package app.velnevex;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.TaxType;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class SetVelneVexFragmentArgs
  implements NavArgs
{
  /**
   * Raw map keyed by argument name; each getter casts its entry, so each key must hold its own
   * argument's type.
   */
  private final HashMap arguments = new HashMap();
  
  /**
   * Private, so instances come only from fromBundle.
   */
  private SetVelneVexFragmentArgs() {}
  
  public static SetVelneVexFragmentArgs fromBundle(Bundle paramBundle)
  {
    SetVelneVexFragmentArgs localSetVelneVexFragmentArgs = new SetVelneVexFragmentArgs();
    // Sets the class loader so the TaxType and Institution values can be unmarshalled with this
    // app's classes.
    paramBundle.setClassLoader(SetVelneVexFragmentArgs.class.getClassLoader());
    if (!paramBundle.containsKey("taxType")) {
      throw new IllegalArgumentException("Required argument \"taxType\" is missing and does not have an android:defaultValue");
    }
    // Checked before reading, so a type that cannot travel in a Bundle fails with
    // UnsupportedOperationException naming that type.
    if ((!Parcelable.class.isAssignableFrom(TaxType.class)) && (!Serializable.class.isAssignableFrom(TaxType.class))) {
      throw new UnsupportedOperationException(TaxType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    TaxType localTaxType = (TaxType)paramBundle.get("taxType");
    if (localTaxType == null) {
      throw new IllegalArgumentException("Argument \"taxType\" is marked as non-null but was passed a null value.");
    }
    localSetVelneVexFragmentArgs.arguments.put("taxType", localTaxType);
    if (!paramBundle.containsKey("institution")) {
      throw new IllegalArgumentException("Required argument \"institution\" is missing and does not have an android:defaultValue");
    }
    if ((!Parcelable.class.isAssignableFrom(Institution.class)) && (!Serializable.class.isAssignableFrom(Institution.class))) {
      throw new UnsupportedOperationException(Institution.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    Institution localInstitution = (Institution)paramBundle.get("institution");
    // Unlike taxType, institution is stored without a null check, so getInstitution may return
    // null.
    localSetVelneVexFragmentArgs.arguments.put("institution", localInstitution);
    if (!paramBundle.containsKey("alarmId")) {
      throw new IllegalArgumentException("Required argument \"alarmId\" is missing and does not have an android:defaultValue");
    }
    // getString returns null when the stored value is null or is not a String, and that null is
    // kept as the alarmId.
    String localString = paramBundle.getString("alarmId");
    localSetVelneVexFragmentArgs.arguments.put("alarmId", localString);
    return localSetVelneVexFragmentArgs;
  }
  
  public String getAlarmId()
  {
    return (String)arguments.get("alarmId");
  }
  
  public Institution getInstitution()
  {
    return (Institution)arguments.get("institution");
  }
  
  public TaxType getTaxType()
  {
    return (TaxType)arguments.get("taxType");
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject != null) && (getClass() == paramObject.getClass()))
    {
      paramObject = (SetVelneVexFragmentArgs)paramObject;
      // For each argument, key presence is compared first, then the values are compared with a
      // null-safe equals.
      if (arguments.containsKey("taxType") != ((SetVelneVexFragmentArgs)paramObject).arguments.containsKey("taxType")) {
        return false;
      }
      if (getTaxType() != null)
      {
        if (!getTaxType().equals(((SetVelneVexFragmentArgs)paramObject).getTaxType())) {
          return false;
        }
      }
      else if (((SetVelneVexFragmentArgs)paramObject).getTaxType() != null) {
        return false;
      }
      if (arguments.containsKey("institution") != ((SetVelneVexFragmentArgs)paramObject).arguments.containsKey("institution")) {
        return false;
      }
      if (getInstitution() != null)
      {
        if (!getInstitution().equals(((SetVelneVexFragmentArgs)paramObject).getInstitution())) {
          return false;
        }
      }
      else if (((SetVelneVexFragmentArgs)paramObject).getInstitution() != null) {
        return false;
      }
      if (arguments.containsKey("alarmId") != ((SetVelneVexFragmentArgs)paramObject).arguments.containsKey("alarmId")) {
        return false;
      }
      if (getAlarmId() != null)
      {
        if (!getAlarmId().equals(((SetVelneVexFragmentArgs)paramObject).getAlarmId())) {
          return false;
        }
      }
      else if (((SetVelneVexFragmentArgs)paramObject).getAlarmId() != null) {
        return false;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    int i;
    if (getTaxType() != null) {
      i = getTaxType().hashCode();
    } else {
      i = 0;
    }
    int m;
    if (getInstitution() != null) {
      m = getInstitution().hashCode();
    } else {
      m = 0;
    }
    int j;
    if (getAlarmId() != null) {
      j = getAlarmId().hashCode();
    } else {
      j = 0;
    }
    // Folds the three hashes in taxType, institution, alarmId order. For example, hashes 1, 2 and
    // 3 give (1+31)*961 + 2*31 + 3 = 30817, and three nulls give 31*961 = 29791.
    return (i + 31) * 31 * 31 + m * 31 + j;
  }
  
  @Override
  public String toString()
  {
    return "SetVelneVexFragmentArgs{taxType=" + getTaxType() + ", institution=" + getInstitution() + ", alarmId=" + getAlarmId() + "}";
  }
}
