/*
 * Builds the navigation actions for leaving the welcome screen. The payments action carries two
 * booleans as arguments, and the message sheet is delegated to
 * ActionToMessageBottomSheetDirectionsAlt.
 */
package com.evdavel.dalratia.ui.welcome;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

/**
 * Actions leaving the welcome screen.
 */
public class WelcomeFragmentDirections {
  /**
   * Private, so the class only holds static factories.
   */
  private WelcomeFragmentDirections() {
  }

  public static ActionWelcomeFragmentToPayments actionWelcomeFragmentToPayments(
      boolean shouldShowBackButton, boolean isAuthenticated) {
    return new ActionWelcomeFragmentToPayments(shouldShowBackButton, isAuthenticated);
  }

  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(
      InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionWelcomeFragmentToPayments implements NavDirections {
    private final boolean shouldShowBackButton;
    private final boolean isAuthenticated;

    private ActionWelcomeFragmentToPayments(boolean shouldShowBackButton, boolean isAuthenticated) {
      this.shouldShowBackButton = shouldShowBackButton;
      this.isAuthenticated = isAuthenticated;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, and the key names are the argument names that the
      // destination reads.
      Bundle result = new Bundle();
      result.putBoolean("shouldShowBackButton", shouldShowBackButton);
      result.putBoolean("isAuthenticated", isAuthenticated);
      return result;
    }

    @Override
    public int getActionId() {
      // The action id that navigation looks up in the graph; the arguments above travel with it.
      return R.id.action_welcomeFragment_to_payments;
    }
  }
}
