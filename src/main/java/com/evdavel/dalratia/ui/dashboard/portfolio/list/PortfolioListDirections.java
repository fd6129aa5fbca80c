/*
 * Builds the navigation action from the portfolio list to the details screen, passing one
 * ToPortfolioDetails object under the key "args". The factory forwards to a private constructor
 * that rejects null, so every instance holds a non-null value. getArguments then writes that value
 * into a Bundle as a Parcelable or a Serializable, depending on its declared class.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.list;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs.ToPortfolioDetails;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PortfolioListDirections {
  public static PortfolioDetailsAction actionPortfolioListFragmentToPortfolioDetailsFragment(
      ToPortfolioDetails args) {
    return new PortfolioDetailsAction(args);
  }

  public static class PortfolioDetailsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private PortfolioDetailsAction(ToPortfolioDetails args) {
      // Throwing here keeps getArgs non-null for every instance, so callers of the getter need no
      // null check.
      if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("args", args);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("args")) {
        ToPortfolioDetails args = (ToPortfolioDetails) this.arguments.get("args");
        // After the constructor check the null branch is never taken, so the declared class alone
        // decides. If ToPortfolioDetails implements neither interface, every getArguments call
        // throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ToPortfolioDetails.class) || args == null) {
          __outBundle.putParcelable("args", (Parcelable) Parcelable.class.cast(args));
        } else if (Serializable.class.isAssignableFrom(ToPortfolioDetails.class)) {
          __outBundle.putSerializable("args", (Serializable) Serializable.class.cast(args));
        } else {
          throw new UnsupportedOperationException(ToPortfolioDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return 2131361948;
    }

    public ToPortfolioDetails getArgs() {
      return (ToPortfolioDetails) this.arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      PortfolioDetailsAction that = (PortfolioDetailsAction) object;
      if (this.arguments.containsKey("args") != that.arguments.containsKey("args")) {
        return false;
      }
      // Delegates to ToPortfolioDetails.equals, so actions built from distinct but equal argument
      // objects compare equal.
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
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
      // Uses ToPortfolioDetails.hashCode, so this stays consistent with equals as long as that
      // class keeps its own equals and hashCode consistent.
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPortfolioListFragmentToPortfolioDetailsFragment(actionId=" + getActionId() + "){" +
          "args=" + getArgs() +
          "}";
    }
  }
}
