/*
 * Builds the navigation actions that leave the record screen. actionRecordFragmentToPdfFragment
 * wraps a non-null Criminal in an ActionRecordToPdfFragment. That object keeps the Criminal in a
 * map under the key "pdfUri" and copies it into a Bundle only when getArguments() is called. Its
 * equality is based on that argument plus the action id. actionToMessageBottomSheet hands its
 * InfoData straight to ActionToMessageBottomSheetDirectionsAlt, so that action is shared with
 * other screens.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PortfolioRecordDirections {
  @NonNull
  public static ActionRecordToPdfFragment actionRecordFragmentToPdfFragment(
      @NonNull Criminal criminal) {
    return new ActionRecordToPdfFragment(criminal);
  }

  @NonNull
  public static ActionToMessageBottomSheetAlt actionToMessageBottomSheet(@NonNull InfoData data) {
    // No argument handling happens here; the shared bottom sheet action builds and checks its own
    // arguments.
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionRecordToPdfFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRecordToPdfFragment(@NonNull Criminal criminal) {
      // Rejecting null at construction keeps getPdfUri() true to its @NonNull, since nothing else
      // ever writes the map.
      if (criminal == null) {
        throw new IllegalArgumentException("Argument \"pdfUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pdfUri", criminal);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pdfUri")) {
        Criminal criminal = (Criminal) arguments.get("pdfUri");
        // The branch is picked from the declared class Criminal, not from the stored object, so
        // every instance takes the same path. A class that is both Parcelable and Serializable
        // goes the Parcelable way. One that is neither fails here, when the arguments are read,
        // not at construction.
        if (Parcelable.class.isAssignableFrom(Criminal.class) || criminal == null) {
          __result.putParcelable("pdfUri", (Parcelable) Parcelable.class.cast(criminal));
        } else if (Serializable.class.isAssignableFrom(Criminal.class)) {
          __result.putSerializable("pdfUri", (Serializable) Serializable.class.cast(criminal));
        } else {
          throw new UnsupportedOperationException(Criminal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionRecordFragmentToPdfFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Criminal getPdfUri() {
      return (Criminal) arguments.get("pdfUri");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (o == null || getClass() != o.getClass()) {
          return false;
      }
      ActionRecordToPdfFragment that = (ActionRecordToPdfFragment) o;
      if (arguments.containsKey("pdfUri") != that.arguments.containsKey("pdfUri")) {
        return false;
      }
      // Arguments compare with equals, so two actions built from distinct but equal Criminal
      // objects are equal.
      if (getPdfUri() != null ? !getPdfUri().equals(that.getPdfUri()) : that.getPdfUri() != null) {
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
      // Starting at 1 and folding with 31, an argument hash h and action id a give 31 * (31 + h) +
      // a. These are the same two values that equals compares.
      result = 31 * result + (getPdfUri() != null ? getPdfUri().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecordFragmentToPdfFragment(actionId=" + getActionId() + "){"
          + "pdfUri=" + getPdfUri()
          + "}";
    }
  }
}
