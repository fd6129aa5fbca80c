/*
 * Builds a navigation action that carries one required AlarmBottomSheetType argument. The static
 * factory creates an ActionToAlarmStatusBottomSheet, which keeps the argument in a map.
 * getArguments copies that argument into a Bundle, and getActionId returns the fixed
 * R.id.action_to_alarm_status_bottom_sheet. equals, hashCode and toString all combine the argument
 * with that action id.
 */
package com.evdavel.dalratia;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class AlarmStatusBottomSheetDirections {
    public static ActionToAlarmStatusBottomSheet actionToAlarmStatusBottomSheet(AlarmBottomSheetType alarmBottomSheetType) {
        return new ActionToAlarmStatusBottomSheet(alarmBottomSheetType);
    }

    public static class ActionToAlarmStatusBottomSheet implements NavDirections {
        /**
         * Holds a single entry under "alarmBottomSheetType"; only the constructor writes it, so
         * every instance has that key.
         */
        private final HashMap arguments = new HashMap();

        private ActionToAlarmStatusBottomSheet(AlarmBottomSheetType alarmBottomSheetType) {
            // Rejecting null here means the map never holds a null value, and getArguments never
            // puts one into the Bundle.
            if (alarmBottomSheetType == null) {
                throw new IllegalArgumentException("Argument \"alarmBottomSheetType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("alarmBottomSheetType", alarmBottomSheetType);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("alarmBottomSheetType")) {
                AlarmBottomSheetType alarmBottomSheetType = (AlarmBottomSheetType) this.arguments.get("alarmBottomSheetType");
                // Chooses Bundle storage by what AlarmBottomSheetType implements, trying
                // Parcelable before Serializable; since null was rejected at construction, the
                // null test never picks the branch.
                if (Parcelable.class.isAssignableFrom(AlarmBottomSheetType.class) || alarmBottomSheetType == null) {
                    __outBundle.putParcelable("alarmBottomSheetType", (Parcelable) Parcelable.class.cast(alarmBottomSheetType));
                } else if (Serializable.class.isAssignableFrom(AlarmBottomSheetType.class)) {
                    __outBundle.putSerializable("alarmBottomSheetType", (Serializable) Serializable.class.cast(alarmBottomSheetType));
                } else {
                    // Reached only when the type implements neither interface, so the failure
                    // shows up when getArguments is called, not when the action is built.
                    throw new UnsupportedOperationException(AlarmBottomSheetType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_alarm_status_bottom_sheet;
        }

        public AlarmBottomSheetType getAlarmBottomSheetType() {
            return (AlarmBottomSheetType) this.arguments.get("alarmBottomSheetType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToAlarmStatusBottomSheet that = (ActionToAlarmStatusBottomSheet) object;
            // Every instance holds the key, so for two objects of this class this check never
            // returns false.
            if (this.arguments.containsKey("alarmBottomSheetType") != that.arguments.containsKey("alarmBottomSheetType")) {
                return false;
            }
            if (getAlarmBottomSheetType() != null) {
                if (!getAlarmBottomSheetType().equals(that.getAlarmBottomSheetType())) {
                    return false;
                }
            } else if (that.getAlarmBottomSheetType() != null) {
                return false;
            }
            // Both sides return the same constant, so once the argument values match the two
            // actions are equal.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int typeHash;

            if (getAlarmBottomSheetType() != null) {
                typeHash = getAlarmBottomSheetType().hashCode();
            } else {
                typeHash = 0;
            }
            // For example, a type hash of 0 gives (0 + 31) * 31 = 961, plus the action id; large
            // hashes wrap around under int overflow.
            return ((typeHash + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionToAlarmStatusBottomSheet(actionId=" + getActionId() + "){alarmBottomSheetType=" + getAlarmBottomSheetType() + "}";
        }
    }
}
