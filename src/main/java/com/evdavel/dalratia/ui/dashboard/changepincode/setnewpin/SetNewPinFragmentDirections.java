/*
 * Creates the navigation requests that leave the set-new-pin screen. One carries the entered pin
 * as a String to the confirm screen. The other is handed off to a shared message-sheet direction
 * holder. The pin action stores its argument in a map at construction and gives it to the
 * navigation library as a Bundle string under the key newPin, so any reader of that Bundle must
 * use the same key.
 */
package com.evdavel.dalratia.ui.dashboard.changepincode.setnewpin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import java.util.HashMap;

public abstract class SetNewPinFragmentDirections {
  @NonNull
  public static ActionSetNewPinToConfirmNewPin actionSetNewPinToConfirmNewPin(
      @NonNull String newPin) {
    return new ActionSetNewPinToConfirmNewPin(newPin);
  }

  /**
   * The action id and the argument handling belong to ActionToMessageBottomSheetDirectionsAlt.
   * infoData is passed on without a null check here.
   */
  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionSetNewPinToInfo(InfoData infoData) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(infoData);
  }

  @SuppressWarnings("unused")
  public static class ActionSetNewPinToConfirmNewPin implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSetNewPinToConfirmNewPin(@NonNull String newPin) {
      // Only null is rejected here. An empty or non-numeric string passes through unchanged.
      if (newPin == null) {
        throw new IllegalArgumentException("Argument \"newPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newPin", newPin);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newPin")) {
        String newPin = (String) arguments.get("newPin");
        // A String needs no Parcelable or Serializable test, so it goes straight into the Bundle
        // with putString.
        __result.putString("newPin", newPin);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_setNewPinFragment_to_confirmNewPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewPin() {
      return (String) arguments.get("newPin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSetNewPinToConfirmNewPin that = (ActionSetNewPinToConfirmNewPin) object;
      // The private constructor always puts newPin, so this check passes for any two instances and
      // the result falls to the pin value and the action id.
      if (arguments.containsKey("newPin") != that.arguments.containsKey("newPin")) {
        return false;
      }
      if (getNewPin() != null ? !getNewPin().equals(that.getNewPin()) : that.getNewPin() != null) {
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
      // For pin "1234" the first step gives 31 + "1234".hashCode(), and the second multiplies that
      // by 31 and adds the action id.
      result = 31 * result + (getNewPin() != null ? getNewPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSetNewPinFragmentToConfirmNewPinFragment(actionId=" + getActionId() + "){"
          + "newPin=" + getNewPin()
          + "}";
    }
  }
}
