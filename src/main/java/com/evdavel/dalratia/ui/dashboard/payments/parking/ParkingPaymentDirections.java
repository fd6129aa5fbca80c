/*
 * Builds navigation requests for the parking payment screen: one action that carries no data, and
 * one that carries an InfoData into a message bottom sheet. Callers reach the argument-carrying
 * class only through the static factory, because its constructor is private. That class stores its
 * single argument in a map and only turns it into a Bundle when getArguments is called.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ParkingPaymentDirections {
    /**
     * Returns a request with a fixed action id and no arguments, so the destination receives no
     * data from this action.
     */
    public static NavDirections toActionWithoutArgs() {
        return new ActionOnlyNavDirections(R.id.action_without_args);
    }

    public static ToMessageBottomSheetDirections toMessageBottomSheet(InfoData data) {
        return new ToMessageBottomSheetDirections(data);
    }

    public static class ToMessageBottomSheetDirections implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here lets getData and getArguments rely on the "data" key always holding
         * a value.
         */
        private ToMessageBottomSheetDirections(InfoData data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("data")) {
                InfoData data = (InfoData) this.arguments.get("data");
                // The branch depends on InfoData's declared type, not on the runtime object. A
                // Parcelable type is stored as a parcelable; otherwise the type must be
                // Serializable, or building the Bundle throws UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(InfoData.class) || data == null) {
                    __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(InfoData.class)) {
                        throw new UnsupportedOperationException(InfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_message_bottom_sheet;
        }

        public InfoData getData() {
            return (InfoData) this.arguments.get("data");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToMessageBottomSheetDirections that = (ToMessageBottomSheetDirections) object;
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null ? !this.getData().equals(that.getData()) : that.getData() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Folds the data hash and then the action id with a multiplier of 31. For example, with
         * null data the result is 31 * (31 * 1 + 0) + actionId = 961 + actionId. The result
         * matches equals, which compares the same two parts.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getData() != null ? this.getData().hashCode() : 0);
            __result = 31 * __result + this.getActionId();
            return __result;
        }

        public String toString() {
            return "ActionToMessageBottomSheet(actionId=" + this.getActionId() + "){data=" + this.getData() + "}";
        }
    }
}
