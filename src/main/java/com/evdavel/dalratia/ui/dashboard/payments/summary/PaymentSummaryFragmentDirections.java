/*
 * Creates the navigation requests that leave the payment summary screen: one to the result screen
 * carrying a ResultData, and one to a message bottom sheet carrying an InfoData. The result
 * request is built by this file's own nested class, whose private constructor rejects a null value
 * and keeps it in a map under "data". The bottom-sheet request is built entirely by
 * ActionToMessageBottomSheetDirectionsAlt, which this file only forwards to. When asked, the
 * result request turns its stored value into a Bundle and reports a fixed action id.
 */
package com.evdavel.dalratia.ui.dashboard.payments.summary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.models.ResultData;
import com.evdavel.dalratia.domain.models.info.InfoData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PaymentSummaryFragmentDirections {
    @NonNull
    public static ActionPaymentSummaryToResult actionPaymentSummaryToResult(@NonNull ResultData data) {
        return new ActionPaymentSummaryToResult(data);
    }

    /**
     * Delegates to the shared ActionToMessageBottomSheetDirectionsAlt factory, so the returned
     * object is whatever that class builds for the given InfoData. Nothing is kept in this class.
     */
    @NonNull
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToInfo(@NonNull InfoData data) {
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
    }

    public static class ActionPaymentSummaryToResult implements NavDirections {
        /**
         * Maps argument names to values. Nothing outside the constructor writes to it, so "data"
         * is present in every instance.
         */
        private final HashMap arguments = new HashMap();

        private ActionPaymentSummaryToResult(@NonNull ResultData data) {
            // The check runs before the put, so a null value never reaches the map, and getData
            // keeps its @NonNull promise.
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
                // The branch depends on which interface the declared type ResultData implements,
                // not on the value passed in. A null value is still written to the Bundle as a
                // null Parcelable entry rather than being left out.
                if (Parcelable.class.isAssignableFrom(ResultData.class) || data == null) {
                    __outBundle.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(ResultData.class)) {
                    __outBundle.putSerializable("data", (Serializable) Serializable.class.cast(data));
                } else {
                    // Reachable only when ResultData is neither Parcelable nor Serializable. In
                    // that case every call would throw, since the choice never depends on the
                    // value.
                    throw new UnsupportedOperationException(ResultData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_paymentSummary_to_result;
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
            ActionPaymentSummaryToResult that = (ActionPaymentSummaryToResult) object;
            // Both instances always hold the "data" key, so this comparison never decides the
            // result. The value comparison below and the action id are what decide it.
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
            // The fields are folded in a fixed order. For a data hash h and an action id a, the
            // result is 31 * (31 * 1 + h) + a = 961 + 31h + a.
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentSummaryFragmentToResultFragment(actionId=" + getActionId() + "){"
                    + "data=" + getData()
                    + "}";
        }
    }
}
