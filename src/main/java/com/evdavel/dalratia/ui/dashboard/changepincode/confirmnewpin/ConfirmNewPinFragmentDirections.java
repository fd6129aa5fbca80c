/*
 * Builds the navigation request that takes a ResultData value from the confirm-new-pin screen to
 * the result screen. The static factory is the only way to create the action, because the
 * constructor is private. The action keeps its one argument in a map and gives the navigation
 * library the action id through getActionId and a Bundle through getArguments. equals and hashCode
 * use the stored data and the action id, so two actions built with equal data compare as equal.
 */
package com.evdavel.dalratia.ui.dashboard.changepincode.confirmnewpin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.models.ResultData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ConfirmNewPinFragmentDirections {
  @NonNull
  public static ActionConfirmNewPinToResult actionConfirmNewPinToResult(
      @NonNull ResultData data) {
    return new ActionConfirmNewPinToResult(data);
  }

  @SuppressWarnings("unused")
  public static class ActionConfirmNewPinToResult implements NavDirections {
    /**
     * Holds arguments under their Bundle key names; the constructor fills it once and nothing in
     * this class removes or replaces an entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionConfirmNewPinToResult(@NonNull ResultData data) {
      // Null is rejected here, so the null branch in getArguments is never taken for this
      // argument.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        ResultData data = (ResultData) arguments.get("data");
        // The test is made on the ResultData class, not on the runtime value. A Parcelable class
        // is written with putParcelable, otherwise a Serializable one with putSerializable. A
        // class that is neither fails only here, when the Bundle is built, not when the action is
        // created.
        if (Parcelable.class.isAssignableFrom(ResultData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(ResultData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(ResultData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_confirmNewPinFragment_to_resultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResultData getData() {
      return (ResultData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfirmNewPinToResult that = (ActionConfirmNewPinToResult) object;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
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
      // With data hash h and action id a, the steps give 31 + h and then 31 * (31 + h) + a, that
      // is 961 + 31h + a, wrapping on int overflow.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmNewPinFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
