/*
 * Builds the navigation request from the list screen to the set-alarm screen with three arguments:
 * a required TaxType, an optional Institution and an optional alarm id string. The factory
 * forwards all three to the private constructor, which stores each in a private map. getArguments
 * converts that map to a Bundle, and the getters, equals and hashCode read it back. All three keys
 * are stored even when their values are null, so every containsKey check passes for instances from
 * the factory.
 */
package com.evdavel.dalratia.ui.velnevex.list;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.TaxType;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class VelneVexDirections {
  public static ActionVelneVexToSetAlarm actionVelneVexToSetAlarm(TaxType taxType,
      Institution institution, String alarmId) {
    return new ActionVelneVexToSetAlarm(taxType, institution, alarmId);
  }

  public static class ActionVelneVexToSetAlarm implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Only taxType is checked for null; institution and alarmId go into the map as given, null
     * included.
     */
    private ActionVelneVexToSetAlarm(TaxType taxType, Institution institution, String alarmId) {
      if (taxType == null) {
        throw new IllegalArgumentException("Argument \"taxType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxType", taxType);
      this.arguments.put("institution", institution);
      this.arguments.put("alarmId", alarmId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("taxType")) {
        TaxType taxType = (TaxType) arguments.get("taxType");
        // For TaxType and Institution alike, Parcelable is preferred and Serializable comes next.
        // A type implementing neither throws UnsupportedOperationException when the bundle is
        // built.
        if (Parcelable.class.isAssignableFrom(TaxType.class) || taxType == null) {
          __result.putParcelable("taxType", Parcelable.class.cast(taxType));
        } else if (Serializable.class.isAssignableFrom(TaxType.class)) {
          __result.putSerializable("taxType", Serializable.class.cast(taxType));
        } else {
          throw new UnsupportedOperationException(TaxType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("institution")) {
        Institution institution = (Institution) arguments.get("institution");
        // A null institution takes this first branch whatever its type implements, since
        // Parcelable.class.cast(null) returns null and putParcelable stores a null entry.
        if (Parcelable.class.isAssignableFrom(Institution.class) || institution == null) {
          __result.putParcelable("institution", Parcelable.class.cast(institution));
        } else if (Serializable.class.isAssignableFrom(Institution.class)) {
          __result.putSerializable("institution", Serializable.class.cast(institution));
        } else {
          throw new UnsupportedOperationException(Institution.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("alarmId")) {
        String alarmId = (String) arguments.get("alarmId");
        // A null alarmId is stored as a null string entry rather than being left out of the
        // bundle.
        __result.putString("alarmId", alarmId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_tax_alarm_to_setAlarm;
    }

    @SuppressWarnings("unchecked")
    public String getAlarmId() {
      return (String) arguments.get("alarmId");
    }

    @SuppressWarnings("unchecked")
    public Institution getInstitution() {
      return (Institution) arguments.get("institution");
    }

    @SuppressWarnings("unchecked")
    public TaxType getTaxType() {
      return (TaxType) arguments.get("taxType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVelneVexToSetAlarm that = (ActionVelneVexToSetAlarm) object;
      // Each argument is compared first by key presence and then by value, in constructor order,
      // before the action id is checked.
      if (arguments.containsKey("taxType") != that.arguments.containsKey("taxType")) {
        return false;
      }
      if (getTaxType() != null ? !getTaxType().equals(that.getTaxType()) : that.getTaxType() != null) {
        return false;
      }
      if (arguments.containsKey("institution") != that.arguments.containsKey("institution")) {
        return false;
      }
      if (getInstitution() != null ? !getInstitution().equals(that.getInstitution()) : that.getInstitution() != null) {
        return false;
      }
      if (arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
        return false;
      }
      if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the three arguments in order, counting null as 0, then the action id. For example,
      // hashes t, 0 and 0 give 29791 * (31 + t) + actionId, since 31 cubed is 29791.
      result = 31 * result + (getTaxType() != null ? getTaxType().hashCode() : 0);
      result = 31 * result + (getInstitution() != null ? getInstitution().hashCode() : 0);
      result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileTaxAlarmsFragmentToNavSetAlarm(actionId=" + getActionId() + "){"
          + "taxType=" + getTaxType()
          + ", institution=" + getInstitution()
          + ", alarmId=" + getAlarmId()
          + "}";
    }
  }
}
