/*
 * Builds the navigation request that leaves the confirm-PIN screen for the result screen with a
 * ResultData argument, and re-exposes a shared message bottom-sheet action. Callers get an
 * ActionConfirmPinToResult from the static factory, and the navigation component then reads its
 * action id and its argument bundle. The argument lives in a private map under the key "data",
 * which getArguments, getData, equals and hashCode all read.
 */
package com.evdavel.dalratia.ui.register.setpin;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.models.ResultData;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ConfirmPinDirections {
  public static ActionConfirmPinToResult actionConfirmPinCodeFragmentToResultFragment(ResultData data) {
    return new ActionConfirmPinToResult(data);
  }

  /**
   * Delegates to ActionToMessageBottomSheetDirectionsAlt so this screen offers the same
   * bottom-sheet action, with the InfoData passed through unchanged.
   */
  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt
      actionToMessageBottomSheet(InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionConfirmPinToResult implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected at construction, so "data" is always in the map and getData never returns
     * null for an instance built by the factory.
     */
    private ActionConfirmPinToResult(ResultData data) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        ResultData data = (ResultData) arguments.get("data");
        // Uses putParcelable when ResultData implements Parcelable and putSerializable otherwise.
        // A null value would go in as a null Parcelable, and a type that implements neither throws
        // here, when the bundle is built, rather than at construction.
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
      return R.id.action_confirmPin_to_result;
    }

    @SuppressWarnings("unchecked")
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
      ActionConfirmPinToResult that = (ActionConfirmPinToResult) object;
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
      // Combines the argument hash with the action id. With a data hash of 0 the first step gives
      // 31 and the result is 31 * 31 + actionId, that is 961 + actionId.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmPinCodeFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
