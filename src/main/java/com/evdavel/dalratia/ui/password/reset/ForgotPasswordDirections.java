/*
 * Each result action here checks its ResultData for null and keeps it in a map under "data". It
 * copies that value into a Bundle only when getArguments() is called. equals and hashCode use that
 * value and the action id, and toString prints both. actionToInfo passes its InfoData to
 * ActionToMessageBottomSheetDirectionsAlt unchanged, so the bottom sheet builds its own arguments.
 */
package com.evdavel.dalratia.ui.password.reset;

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

/**
 * Navigation actions that leave the forgot password screen. Both result actions take the same
 * ResultData and differ only in the action id returned by getActionId().
 */
public abstract class ForgotPasswordDirections {
  @NonNull
  public static ForgotPasswordToResultFragment actionToResult(@NonNull ResultData data) {
    // The data given here is handled exactly as in actionToResultAuth; only the destination id
    // differs.
    return new ForgotPasswordToResultFragment(data);
  }

  @NonNull
  public static ForgotPasswordToResultFragmentAuth actionToResultAuth(@NonNull ResultData data) {
    // Same ResultData handling as actionToResult, but the returned object reports
    // R.id.action_forgotPasswordFragment_to_resultFragmentAuth.
    return new ForgotPasswordToResultFragmentAuth(data);
  }

  @NonNull
  public static ActionToMessageBottomSheetAlt actionToInfo(@NonNull InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ForgotPasswordToResultFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Only the constructor writes it, so "data" is always
     * present and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ForgotPasswordToResultFragment(@NonNull ResultData data) {
      // Null is rejected here, so getData() can keep its @NonNull and getArguments() never has to put a null
      // value.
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
        // Decided by the declared class ResultData, not the stored object: Parcelable first, then
        // Serializable. A class that is neither throws below when the arguments are read, not when
        // the action is built.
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
      return R.id.action_forgotPasswordFragment_to_resultFragment;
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
      ForgotPasswordToResultFragment that = (ForgotPasswordToResultFragment) o;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Argument equality goes through ResultData.equals, so separately built but equal values
      // count as the same action.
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
      // Starting from 1, this gives 31 * 1 + h, then 31 * (31 + h) + a for argument hash h and
      // action id a. Overflow wraps without error.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the argument, the same pair that equals compares.
      return "ActionForgotPasswordFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }

  /**
   * Stores and bundles its argument the same way as ForgotPasswordToResultFragment. Only getActionId() and
   * toString() differ, and equals checks getClass(), so the two are never equal even with the same
   * data.
   */
  public static class ForgotPasswordToResultFragmentAuth implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is refused here for the same reason as in ForgotPasswordToResultFragment.
     */
    private ForgotPasswordToResultFragmentAuth(@NonNull ResultData data) {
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
        // Same type-based choice as the other action: it is fixed by ResultData's declared class.
        // An UnsupportedOperationException is thrown at read time if the class is neither
        // Parcelable nor Serializable.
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
      // This id is what separates this action's destination from the one
      // ForgotPasswordToResultFragment reports.
      return R.id.action_forgotPasswordFragment_to_resultFragmentAuth;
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
      ForgotPasswordToResultFragmentAuth that = (ForgotPasswordToResultFragmentAuth) o;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Null-safe equals on the argument. The action id check after it cannot differ between two
      // instances of this class, since getActionId() returns one constant.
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
      // Same formula as the other action, so for equal data the two hashes differ only through the
      // action id term.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the argument, the same pair that equals compares.
      return "ActionForgotPasswordFragmentToResultFragmentAuth(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
