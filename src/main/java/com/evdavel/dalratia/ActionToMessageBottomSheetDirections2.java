/*
 * Wraps one InfoData argument, kept under the key "data", together with the fixed id
 * R.id.actionToMessageBottomSheet. The static factory passes the value to a private constructor
 * that rejects null. a() copies the value into a new Bundle, picking the Bundle method by the
 * interfaces InfoData implements, and b() returns the id. getData, equals, hashCode and toString
 * all read the same map and id.
 */
package com.evdavel.dalratia;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.info.InfoData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ActionToMessageBottomSheetDirections2 {
    public static ActionToMessageBottomSheetDirections2.ActionToMessageBottomSheet actionToMessageBottomSheet(InfoData data) {
        return new ActionToMessageBottomSheetDirections2.ActionToMessageBottomSheet(data);
    }

    public static class ActionToMessageBottomSheet implements f0.s_2 {
        /**
         * Holds only the "data" entry; only the constructor writes to it, so an instance keeps the
         * same argument for its whole life.
         */
        private final HashMap arguments;

        private ActionToMessageBottomSheet(InfoData data) {
            this.arguments = new HashMap();
            // Null is refused here, so every instance that exists holds a non-null InfoData under
            // "data".
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("data", data);
            }
        }

        @Override
        public Bundle a() {
            // A new Bundle is built on each call, so editing the returned Bundle does not change
            // this object's map.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                InfoData data = (InfoData)this.arguments.get("data");
                // The test is on the InfoData class, not on the instance, so every call takes the
                // same branch: Parcelable is tried first, then Serializable, and a class that is
                // neither makes a() throw UnsupportedOperationException.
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
        public int b() {
            return R.id.actionToMessageBottomSheet;
        }

        public InfoData getData() {
            return (InfoData)this.arguments.get("data");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToMessageBottomSheetDirections2.ActionToMessageBottomSheet that = (ActionToMessageBottomSheetDirections2.ActionToMessageBottomSheet)object;
                // Two instances are equal only when both have or both lack "data", their InfoData
                // values are equal (two nulls count as equal), and b() returns the same id for
                // both.
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null) {
                    if (!this.getData().equals(that.getData())) {
                        return false;
                    }
                } else if (that.getData() != null) {
                    return false;
                }
                return this.b() == that.b();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Example: with an InfoData hash of 5 and b() returning 100, result becomes 31 + 5 =
            // 36 and the method returns 31 * 36 + 100 = 1216.
            result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
            return 31 * result + this.b();
        }

        public String toString() {
            return "ActionToMessageBottomSheet(actionId=" + this.b() + "){" + "data=" + this.getData() + "}";
        }
    }
}
