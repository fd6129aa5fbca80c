/*
 * Builds the navigation request from the set-PIN screen to the OTP confirmation screen, carrying
 * the first PIN entered as the "initialPin" string. The factory creates an
 * ActionSetPinToConfirmOtp, whose action id and argument bundle the navigation component reads.
 * equals, hashCode and toString all go through getInitialPin on the same private map.
 */
package com.evdavel.dalratia.ui.register.setpin;

import android.os.Bundle;

import com.evdavel.dalratia.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class SetPinDirections {
  public static ActionSetPinToConfirmOtp actionSetPinCodeFragmentToConfirmOtpViewFragment(String initialPin) {
    return new ActionSetPinToConfirmOtp(initialPin);
  }

  public static class ActionSetPinToConfirmOtp implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected here, so "initialPin" is always stored and the containsKey check in
     * getArguments always passes for objects made by the factory.
     */
    private ActionSetPinToConfirmOtp(String initialPin) {
      if (initialPin == null) {
        throw new IllegalArgumentException("Argument \"initialPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialPin", initialPin);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initialPin")) {
        String initialPin = (String) arguments.get("initialPin");
        __result.putString("initialPin", initialPin);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_setPin_to_confirmOtp;
    }

    @SuppressWarnings("unchecked")
    public String getInitialPin() {
      return (String) arguments.get("initialPin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSetPinToConfirmOtp that = (ActionSetPinToConfirmOtp) object;
      // Two instances are equal only when both hold the same PIN text under the same key and
      // target the same action id.
      if (arguments.containsKey("initialPin") != that.arguments.containsKey("initialPin")) {
        return false;
      }
      if (getInitialPin() != null ? !getInitialPin().equals(that.getInitialPin()) : that.getInitialPin() != null) {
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
      // Folds the PIN's string hash and the action id into a 31-based product, so equal objects
      // always share a hash.
      result = 31 * result + (getInitialPin() != null ? getInitialPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSetPinCodeFragmentToConfirmOtpViewFragment(actionId=" + getActionId() + "){"
          + "initialPin=" + getInitialPin()
          + "}";
    }
  }
}
