/*
 * Builds the navigation actions that leave the change-current-password screen. The result action
 * checks its ResultData for null and keeps it in a map under "data". It writes that value into a
 * Bundle when getArguments() is called and compares by the value plus its action id.
 * actionToMessageBottomSheet passes its InfoData to ActionToMessageBottomSheetDirectionsAlt
 * unchanged.
 */
package com.evdavel.dalratia.ui.password.changecurrent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.models.ResultData;
import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ChangeCurrentPasswordDirections {
  @NonNull
  public static ChangeCurrentPasswordToResultFragment actionChangeCurrentPasswordFragmentToResultFragment(@NonNull ResultData data) {
    return new ChangeCurrentPasswordToResultFragment(data);
  }

  @NonNull
  public static ActionToMessageBottomSheetAlt actionToMessageBottomSheet(@NonNull InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ChangeCurrentPasswordToResultFragment implements NavDirections {
    /**
     * Holds the single "data" entry, and the constructor is its only writer.
     */
    private final HashMap arguments = new HashMap();

    private ChangeCurrentPasswordToResultFragment(@NonNull ResultData data) {
      // Null is refused up front, so getData() keeps its @NonNull and the Bundle gets the value
      // that was passed in.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        ResultData data = (ResultData) arguments.get("data");
        // The type test uses the declared class ResultData, so the choice is the same for every
        // instance. It is Parcelable if the class implements that, otherwise Serializable. Failing
        // both, an UnsupportedOperationException is thrown when the arguments are read.
        if (Parcelable.class.isAssignableFrom(ResultData.class) || data == null) {
          __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(ResultData.class)) {
          __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(ResultData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_changeCurrentPasswordFragment_to_resultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResultData getData() {
      return (ResultData) arguments.get("data");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (o == null || getClass() != o.getClass()) {
          return false;
      }
      ChangeCurrentPasswordToResultFragment that = (ChangeCurrentPasswordToResultFragment) o;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Null-safe equals on the argument, then the action id, matching the two values hashCode()
      // folds in.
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
      // For an argument hash h and action id a this gives 31 * (31 + h) + a.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names the action rather than the class, and shows the action id and the
      // argument.
      return "ActionChangeCurrentPasswordFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
