/*
 * Implements androidx.navigation.NavDirections for an action whose id is
 * R.id.actionToMessageBottomSheet and which carries one non-null InfoData under the key "data".
 * The static factory calls the private constructor, which checks the value and stores it in a map.
 * getArguments turns that map into the Bundle the navigation library reads, and getActionId
 * supplies the id. getData, equals, hashCode and toString read the same map and id.
 */
package com.evdavel.dalratia;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.info.InfoData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ActionToMessageBottomSheetDirectionsAlt {
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(InfoData data) {
        return new ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt(data);
    }

    public static class ActionToMessageBottomSheetAlt implements androidx.navigation.NavDirections {
        /**
         * Has only the "data" entry, written once in the constructor and never changed afterwards.
         */
        private final HashMap arguments;

        private ActionToMessageBottomSheetAlt(InfoData data) {
            this.arguments = new HashMap();
            // Rejecting null here means getData() on any built instance returns a non-null value.
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("data", data);
            }
        }

        @Override
        public Bundle getArguments() {
            // Each call returns a fresh Bundle, so the navigation library or a caller can modify
            // it without affecting this object.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                InfoData data = (InfoData)this.arguments.get("data");
                // The branch depends on the InfoData class, so it is the same on every call: a
                // Parcelable class goes in through putParcelable, a Serializable one through
                // putSerializable, and any other class makes this method throw
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(InfoData.class) || data == null) {
                    __outBundle.putParcelable("data", (Parcelable)Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(InfoData.class)) {
                        throw new UnsupportedOperationException(InfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("data", (Serializable)Serializable.class.cast(data));
                }
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.actionToMessageBottomSheet;
        }

        public InfoData getData() {
            return (InfoData)this.arguments.get("data");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToMessageBottomSheetAlt that = (ActionToMessageBottomSheetAlt)object;
                // Equality needs matching presence of "data", equal InfoData values (null equals
                // null) and the same action id; a different class is never equal, even with the
                // same fields.
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null) {
                    if (!this.getData().equals(that.getData())) {
                        return false;
                    }
                } else if (that.getData() != null) {
                    return false;
                }
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Example: an InfoData hash of 0 gives result 31, so the method returns 31 * 31 +
            // getActionId(), that is 961 plus the id.
            result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        public String toString() {
            return "ActionToMessageBottomSheet(actionId=" + this.getActionId() + "){" + "data=" + this.getData() + "}";
        }
    }
}
