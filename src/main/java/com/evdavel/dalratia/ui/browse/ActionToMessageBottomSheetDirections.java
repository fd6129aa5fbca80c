/*
 * Builds the navigation request for the message bottom sheet: actionToMessageBottomSheet wraps an
 * InfoData in an args object with a fixed action id. The data sits in a private map under the key
 * "data". getArguments copies it into a Bundle as Parcelable or Serializable. getData, equals,
 * hashCode and toString all read from that same map.
 */
package com.evdavel.dalratia.ui.browse;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ActionToMessageBottomSheetDirections {
  public static ActionToMessageBottomSheetArgs actionToMessageBottomSheet(@NonNull InfoData data) {
    return new ActionToMessageBottomSheetArgs(data);
  }

  @SuppressWarnings("unchecked")
  public static class ActionToMessageBottomSheetArgs implements NavDirections {

    private ActionToMessageBottomSheetArgs(@NonNull InfoData data) {
      // Rejects null at runtime as well, since the annotation alone does not stop a null caller,
      // so the map always holds a "data" key.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        InfoData data = (InfoData) arguments.get("data");
        // The null check sends a null value through putParcelable. If InfoData is neither
        // Parcelable nor Serializable, building the Bundle throws UnsupportedOperationException,
        // but construction does not.
        if (Parcelable.class.isAssignableFrom(InfoData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(InfoData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(InfoData.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_messageBottomSheet;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InfoData getData() {
      return (InfoData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToMessageBottomSheetArgs that = (ActionToMessageBottomSheetArgs) object;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Null-safe comparison: two null data values count as equal here.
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
      // Starts at 1 and mixes in the data hash (0 for null), then the action id, each step
      // multiplied by 31.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMessageBottomSheet(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }

    private final HashMap arguments = new HashMap();
  }
}
