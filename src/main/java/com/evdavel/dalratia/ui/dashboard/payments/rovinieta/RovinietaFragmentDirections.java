/*
 * Builds the navigation request that leads from the Rovinieta web view to the payment result
 * screen with one ResultData value. The static factory is the only way to create
 * ActionRovinietaWebViewToResult, because its constructor is private. That constructor rejects a
 * null value and stores it in a private map under the key "data". Callers of the NavDirections
 * interface read getActionId and getArguments, and getArguments copies the stored value into a
 * Bundle. equals and hashCode compare the stored value and the action id, so two requests with
 * equal data count as the same.
 */
package com.evdavel.dalratia.ui.dashboard.payments.rovinieta;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.models.ResultData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class RovinietaFragmentDirections {
    @NonNull
    public static ActionRovinietaWebViewToResult actionRovinietaToResult(
            @NonNull ResultData data) {
        return new ActionRovinietaWebViewToResult(data);
    }

    public static class ActionRovinietaWebViewToResult implements NavDirections {
        /**
         * Untyped map from argument name to value. Only the constructor writes it, so the set of
         * keys is fixed once an instance exists.
         */
        private final HashMap arguments = new HashMap();

        private ActionRovinietaWebViewToResult(@NonNull ResultData data) {
            // The @NonNull annotation is not enforced at runtime, so this explicit check keeps a
            // null out of the map. getData can then hand back the stored value without a null
            // case.
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
                this.arguments.put("data", data);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("data")) {
                ResultData data = (ResultData) arguments.get("data");
                // The test is on the declared class ResultData, not on the runtime value, so the
                // same branch is taken on every call. A null value is sent to putParcelable, where
                // the cast of null passes and the Bundle stores a null entry.
                if (Parcelable.class.isAssignableFrom(ResultData.class) || data == null) {
                    __outBundle.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(ResultData.class)) {
                    __outBundle.putSerializable("data", (Serializable) Serializable.class.cast(data));
                } else {
                    // Reached only if ResultData implements neither interface. Because the test is
                    // on the class, such a type would fail on every call, whatever the value. Enum
                    // types are Serializable and so take the previous branch.
                    throw new UnsupportedOperationException(ResultData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_rovinietaWebView_to_resultPayment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ResultData getData() {
            return (ResultData) arguments.get("data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRovinietaWebViewToResult that = (ActionRovinietaWebViewToResult) object;
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starting from 1, a data hash h and an action id a give 31 * (31 + h) + a, that is
            // 961 + 31h + a. A null value would add 0 in place of h.
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRovinietaFragmentWebViewToResultFragment(actionId=" + getActionId() + "){"
                    + "data=" + getData()
                    + "}";
        }
    }
}
