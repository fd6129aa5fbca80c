/*
 * Builds the navigation actions that leave the legal data screen. Two of them carry only an action
 * id, and one opens the terms screen with two boolean flags. actionToInfo passes its InfoData to
 * ActionToMessageBottomSheetDirectionsAlt. ActionLegalDataToTermsFragment keeps both flags in a
 * map and copies them into a Bundle in getArguments(). Its equals, hashCode and toString are based
 * on the flags and its action id.
 */
package com.evdavel.dalratia.ui.dashboard.profile.legal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class LegalDataDirections {
  @NonNull
  public static NavDirections actionToLegalData() {
    // ActionOnlyNavDirections has no arguments of its own, so the destination gets an empty Bundle
    // from it.
    return new ActionOnlyNavDirections(R.id.action_to_legalData);
  }

  @NonNull
  public static ActionLegalDataToTermsFragment actionToTermsAndConditions(boolean shouldAccept,
      boolean canBack) {
    // Both flags are primitives, so unlike the object-carrying actions there is no null check.
    return new ActionLegalDataToTermsFragment(shouldAccept, canBack);
  }

  @NonNull
  public static NavDirections actionLegalDataFragmentToChatbotGdprFragment() {
    return new ActionOnlyNavDirections(R.id.action_legalDataFragment_to_chatbotGdprFragment);
  }

  @NonNull
  public static ActionToMessageBottomSheetAlt actionToInfo(@NonNull InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionLegalDataToTermsFragment implements NavDirections {
    /**
     * Keys are the argument names and values are boxed Booleans, which the getters unbox with a
     * (boolean) cast.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both flags are always stored here and never removed, so the (boolean) unboxing in getArguments() and in
     * the getters never meets a missing key.
     */
    private ActionLegalDataToTermsFragment(boolean shouldAccept, boolean canBack) {
      this.arguments.put("shouldAccept", shouldAccept);
      this.arguments.put("canBack", canBack);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each flag is copied under the key it was stored with. Renaming a key means changing the
      // constructor, getArguments() and the getter together.
      if (arguments.containsKey("shouldAccept")) {
        boolean shouldAccept = (boolean) arguments.get("shouldAccept");
        __result.putBoolean("shouldAccept", shouldAccept);
      }
      if (arguments.containsKey("canBack")) {
        boolean canBack = (boolean) arguments.get("canBack");
        __result.putBoolean("canBack", canBack);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_legalDataFragment_to_termsAndConditionsFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getCanBack() {
      return (boolean) arguments.get("canBack");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldAccept() {
      return (boolean) arguments.get("shouldAccept");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (o == null || getClass() != o.getClass()) {
          return false;
      }
      ActionLegalDataToTermsFragment that = (ActionLegalDataToTermsFragment) o;
      // Presence of each key is checked before its value. Since the constructor stores both keys,
      // only the value checks can differ between two instances.
      if (arguments.containsKey("shouldAccept") != that.arguments.containsKey("shouldAccept")) {
        return false;
      }
      if (getShouldAccept() != that.getShouldAccept()) {
        return false;
      }
      if (arguments.containsKey("canBack") != that.arguments.containsKey("canBack")) {
        return false;
      }
      if (getCanBack() != that.getCanBack()) {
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
      // Each flag adds 1 or 0. For shouldAccept true and canBack false: 31 * 1 + 1 = 32, then 31 *
      // 32 + 0 = 992, then 31 * 992 + actionId = 30752 + actionId. Overflow simply wraps.
      result = 31 * result + (getShouldAccept() ? 1 : 0);
      result = 31 * result + (getCanBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so the text shows the same values that getArguments() puts in
      // the Bundle.
      return "ActionLegalDataFragmentToTermsAndConditionsFragment(actionId=" + getActionId() + "){"
          + "shouldAccept=" + getShouldAccept()
          + ", canBack=" + getCanBack()
          + "}";
    }
  }
}
