/*
 * Builds the single navigation action from the portfolio insurance screen, which carries one
 * required url string to its destination. The static factory is the only route to the private
 * constructor. The constructor rejects a null url and stores it in a map, from which getArguments
 * and the getter read it.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.insurance;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class PortfolioInsuranceDirections {
  public static InsuranceWebviewAction actionToInsuranceWebview(String url) {
    return new InsuranceWebviewAction(url);
  }

  public static class InsuranceWebviewAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private InsuranceWebviewAction(String url) {
      // Because null is rejected here, getUrl and the Bundle's url entry are never null for any
      // instance.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("url")) {
        String url = (String) this.arguments.get("url");
        __outBundle.putString("url", url);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return 2131361886;
    }

    public String getUrl() {
      return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      InsuranceWebviewAction that = (InsuranceWebviewAction) object;
      if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Example: a url of "a" (hash 97) gives 31 * 1 + 97 = 128, then 128 * 31 = 3968 plus the
      // action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInsuranceFragmentToPadInsuranceWebview(actionId=" + getActionId() + "){" +
          "url=" + getUrl() +
          "}";
    }
  }
}
