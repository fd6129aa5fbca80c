/*
 * Holds the navigation requests the splash screen can issue: one argument-free action, one to the
 * welcome screen carrying RemoteConfigData, one to the dashboard with a boolean "fromLogin" flag,
 * and the shared message bottom-sheet action. Each request class keeps its arguments in a private
 * map. getArguments turns that map into a Bundle for the navigation component, and the getters,
 * equals and hashCode read the same map. The welcome action requires its argument up front. The
 * dashboard action is built with an empty map, so its flag resolves to the default false.
 */
package com.evdavel.dalratia.ui.splash;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.RemoteConfigData;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class SplashDirections {
  /**
   * Needs no argument bundle, so a plain ActionOnlyNavDirections holding only the action id serves
   * as the request.
   */
  public static NavDirections actionSplashFragmentToGdprFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_splash);
  }

  public static ActionSplashToWelcome actionSplashFragmentToWelcomeFragment(RemoteConfigData remoteConfigData) {
    return new ActionSplashToWelcome(remoteConfigData);
  }

  public static ActionSplashToDashboard actionSplashFragmentToDashboardFragment() {
    return new ActionSplashToDashboard();
  }

  /**
   * Passes straight through to the shared bottom-sheet directions so the splash screen can show a
   * message with the given InfoData.
   */
  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt
      actionToMessageBottomSheet(InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionSplashToWelcome implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The non-null check guarantees "remoteConfigData" is in the map, so getRemoteConfigData
     * returns a value for any instance from the factory.
     */
    private ActionSplashToWelcome(RemoteConfigData remoteConfigData) {
      if (remoteConfigData == null) {
        throw new IllegalArgumentException("Argument \"remoteConfigData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("remoteConfigData", remoteConfigData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("remoteConfigData")) {
        RemoteConfigData remoteConfigData = (RemoteConfigData) arguments.get("remoteConfigData");
        // Chooses putParcelable when RemoteConfigData implements Parcelable and putSerializable
        // otherwise. If it implements neither, the failure shows up only when the bundle is built.
        if (Parcelable.class.isAssignableFrom(RemoteConfigData.class) || remoteConfigData == null) {
          __result.putParcelable("remoteConfigData", Parcelable.class.cast(remoteConfigData));
        } else if (Serializable.class.isAssignableFrom(RemoteConfigData.class)) {
          __result.putSerializable("remoteConfigData", Serializable.class.cast(remoteConfigData));
        } else {
          throw new UnsupportedOperationException(RemoteConfigData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_splash_to_welcome;
    }

    @SuppressWarnings("unchecked")
    public RemoteConfigData getRemoteConfigData() {
      return (RemoteConfigData) arguments.get("remoteConfigData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashToWelcome that = (ActionSplashToWelcome) object;
      if (arguments.containsKey("remoteConfigData") != that.arguments.containsKey("remoteConfigData")) {
        return false;
      }
      if (getRemoteConfigData() != null ? !getRemoteConfigData().equals(that.getRemoteConfigData()) : that.getRemoteConfigData() != null) {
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
      result = 31 * result + (getRemoteConfigData() != null ? getRemoteConfigData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToWelcomeFragment(actionId=" + getActionId() + "){"
          + "remoteConfigData=" + getRemoteConfigData()
          + "}";
    }
  }

  public static class ActionSplashToDashboard implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so "fromLogin" is absent until something stores it.
     */
    private ActionSplashToDashboard() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent flag is still written as false, so the destination always finds a "fromLogin"
      // entry in the bundle.
      if (arguments.containsKey("fromLogin")) {
        boolean fromLogin = (boolean) arguments.get("fromLogin");
        __result.putBoolean("fromLogin", fromLogin);
      } else {
        __result.putBoolean("fromLogin", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_splash_to_dashboard;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromLogin() {
      // An unset argument falls back to the same default used for the bundle
      if (!arguments.containsKey("fromLogin")) {
        return false;
      }
      return (boolean) arguments.get("fromLogin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashToDashboard that = (ActionSplashToDashboard) object;
      // Key presence is compared before the value. An instance holding an explicit false would
      // therefore differ from one relying on the default, even though both report false.
      if (arguments.containsKey("fromLogin") != that.arguments.containsKey("fromLogin")) {
        return false;
      }
      if (getFromLogin() != that.getFromLogin()) {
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
      // With fromLogin false the first step gives 31 * 1 + 0 = 31, and the final result is 961 +
      // actionId.
      result = 31 * result + (getFromLogin() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToDashboardFragment(actionId=" + getActionId() + "){"
          + "fromLogin=" + getFromLogin()
          + "}";
    }
  }
}
