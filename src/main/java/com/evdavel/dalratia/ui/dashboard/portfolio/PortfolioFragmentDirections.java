/*
 * Holds the factories for every navigation request that starts from the portfolio screen. Routes
 * without arguments come back as ActionOnlyNavDirections with just an action id. Routes with
 * arguments get a nested class, each with a private constructor and a private map of argument name
 * to value. That map is written only in the constructor and is read back by getArguments, the
 * typed getters, equals and hashCode. Two factories forward to
 * ActionToMessageBottomSheetDirectionsAlt instead of building anything here. Non-null arguments
 * are checked in the constructors, so an instance with a null there cannot exist.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.DebtTaxResponse;
import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;
import com.evdavel.dalratia.domain.models.info.InfoData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public abstract class PortfolioFragmentDirections {
    /**
     * ActionOnlyNavDirections carries an action id and an empty argument Bundle, so plain routes
     * like this one need no class of their own.
     */
    @NonNull
    public static NavDirections actionToNavDebt() {
        return new ActionOnlyNavDirections(R.id.action_to_nav_debt);
    }

    @NonNull
    public static NavDirections actionToNavReceipts() {
        return new ActionOnlyNavDirections(R.id.action_to_nav_receipts);
    }

    @NonNull
    public static NavDirections actionToNavInvoices() {
        return new ActionOnlyNavDirections(R.id.action_to_nav_invoices);
    }

    @NonNull
    public static NavDirections actionToNavAccount() {
        return new ActionOnlyNavDirections(R.id.action_to_nav_account);
    }

    @NonNull
    public static NavDirections actionToNavHelp() {
        return new ActionOnlyNavDirections(R.id.action_to_nav_help);
    }

    /**
     * isAuthenticated is a primitive and paymentType must not be null. paymentSource may be null
     * and is still stored under its key.
     */
    @NonNull
    public static ActionPortfolioToNavPaymentFlow actionPortfolioFragmentToNavPaymentFlow(boolean isAuthenticated,
            @NonNull PaymentType paymentType,
            @Nullable PaymentSummarySource paymentSource) {
        return new ActionPortfolioToNavPaymentFlow(isAuthenticated, paymentType, paymentSource);
    }

    @NonNull
    public static NavDirections actionPortfolioFragmentToNavInsurance() {
        return new ActionOnlyNavDirections(R.id.action_portfolio_to_insurance);
    }

    @NonNull
    public static NavDirections actionPortfolioFragmentToRecordFragment() {
        return new ActionOnlyNavDirections(R.id.action_portfolio_to_record);
    }

    @NonNull
    public static NavDirections actionPortfolioFragmentToRovinietaFragment() {
        return new ActionOnlyNavDirections(R.id.action_portfolio_to_rovinieta);
    }

    @NonNull
    public static NavDirections actionPortofolioFragmentToNavBrowse() {
        return new ActionOnlyNavDirections(R.id.action_portfolio_to_browse);
    }

    @NonNull
    public static NavDirections actionPortfolioFragmentToNotificationList() {
        return new ActionOnlyNavDirections(R.id.action_portfolio_to_notification_list);
    }

    /**
     * Takes no argument. The returned object carries no lockout value, so it reports a lockout
     * duration of 0.
     */
    @NonNull
    public static ActionPortfolioToNavChatbot actionPortfolioFragmentToNavChatbot() {
        return new ActionPortfolioToNavChatbot();
    }

    @NonNull
    public static ActionPortfolioToPortfolioDetails actionPortfolioFragmentToPortfolioDetailsFragment(
            @NonNull PortfolioNavigationArgs.ToPortfolioDetails args) {
        return new ActionPortfolioToPortfolioDetails(args);
    }

    /**
     * All three arguments may be null, and each is stored as given.
     */
    @NonNull
    public static ActionPortfolioToPortfolioList actionPortfolioFragmentToPortfolioListFragment(
            @Nullable Institution[] localInstitutions, @Nullable DebtTaxResponse anafTaxes,
            @Nullable PaymentSummarySource paymentSource) {
        return new ActionPortfolioToPortfolioList(localInstitutions, anafTaxes, paymentSource);
    }

    /**
     * The duration is stored as given with no range check, so zero or negative values pass through
     * to the Bundle unchanged.
     */
    @NonNull
    public static ActionPortfolioToChatbotTerms actionPortfolioFragmentToTermsAndConditionsFragment(long chatbotLockoutDuration) {
        return new ActionPortfolioToChatbotTerms(chatbotLockoutDuration);
    }

    /**
     * Forwards to the shared bottom-sheet factory, the same one the payment summary screen uses,
     * so both screens build their message request the same way.
     */
    @NonNull
    public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(@NonNull InfoData data) {
        return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
    }

    public static class ActionPortfolioToNavPaymentFlow implements NavDirections {
        /**
         * Argument map that holds all three keys in every instance, because the constructor puts
         * each one, even a null paymentSource.
         */
        private final HashMap arguments = new HashMap();

        private ActionPortfolioToNavPaymentFlow(boolean isAuthenticated,
                @NonNull PaymentType paymentType,
                @Nullable PaymentSummarySource paymentSource) {
            // The boolean is boxed to a Boolean before being stored. isAuthenticated and
            // getArguments unbox it, which works without a null because it is always put here.
            this.arguments.put("isAuthenticated", isAuthenticated);
            // The throw ends construction, so an object with a null paymentType can never be
            // handed out, even though isAuthenticated was stored first.
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
                this.arguments.put("paymentType", paymentType);
            // No null check here. A null source is stored under its key, so getArguments writes a
            // null entry for it instead of leaving the key out.
            this.arguments.put("paymentSource", paymentSource);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("isAuthenticated")) {
                boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
                __outBundle.putBoolean("isAuthenticated", isAuthenticated);
            }
            if (arguments.containsKey("paymentType")) {
                PaymentType paymentType = (PaymentType) arguments.get("paymentType");
                // The test uses the declared PaymentType class, so every call takes the same
                // branch. An enum that is not Parcelable lands in the Serializable branch, because
                // Java enums are Serializable.
                if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
                    __outBundle.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
                } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
                    __outBundle.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
                } else {
                    throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("paymentSource")) {
                PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
                // A null paymentSource matches this first condition and is written as a null
                // Parcelable under "paymentSource". A receiver therefore sees the key present with
                // a null value.
                if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
                    __outBundle.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
                } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                    __outBundle.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
                } else {
                    throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_nav_payment_flow;
        }

        @SuppressWarnings("unchecked")
        public boolean isAuthenticated() {
            return (boolean) arguments.get("isAuthenticated");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PaymentType getPaymentType() {
            return (PaymentType) arguments.get("paymentType");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public PaymentSummarySource getPaymentSource() {
            return (PaymentSummarySource) arguments.get("paymentSource");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPortfolioToNavPaymentFlow that = (ActionPortfolioToNavPaymentFlow) object;
            // Every instance of this class holds the same three keys, so the containsKey
            // comparisons always match. The value comparisons and the action id decide equality.
            if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
                return false;
            }
            if (isAuthenticated() != that.isAuthenticated()) {
                return false;
            }
            if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
                return false;
            }
            if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
                return false;
            }
            if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
                return false;
            }
            if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Each step multiplies the running value by 31 and adds the next part. Take true, a
            // payment-type hash t, a null source and an action id a: the steps give 32, then 992 +
            // t, then 30752 + 31t, and finally 953312 + 961t + a.
            result = 31 * result + (isAuthenticated() ? 1 : 0);
            result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
            result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPortfolioFragmentToNavPaymentFlow(actionId=" + getActionId() + "){"
                    + "isAuthenticated=" + isAuthenticated()
                    + ", paymentType=" + getPaymentType()
                    + ", paymentSource=" + getPaymentSource()
                    + "}";
        }
    }

    public static class ActionPortfolioToNavChatbot implements NavDirections {
        /**
         * The constructor is empty and no method writes to this map, so it is empty for the whole
         * life of every instance.
         */
        private final HashMap arguments = new HashMap();

        private ActionPortfolioToNavChatbot() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Because the map is never written, this test is always false, and the else branch
            // supplies the value the Bundle carries.
            if (arguments.containsKey("chatbotLockoutDuration")) {
                long chatbotLockoutDuration = (long) arguments.get("chatbotLockoutDuration");
                __outBundle.putLong("chatbotLockoutDuration", chatbotLockoutDuration);
            } else {
                // No lockout duration was set: pass the default of 0.
                __outBundle.putLong("chatbotLockoutDuration", (long) 0L);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_nav_chatbot;
        }

        public long getChatbotLockoutDuration() {
            // Uses the same 0 default as getArguments, so the getter and the Bundle agree on the
            // lockout value.
            return arguments.containsKey("chatbotLockoutDuration") ? (long) arguments.get("chatbotLockoutDuration") : 0L;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPortfolioToNavChatbot that = (ActionPortfolioToNavChatbot) object;
            // Both maps are always empty and both durations read 0. Two instances are therefore
            // equal exactly when their action ids match, which is always the case for this class.
            if (arguments.containsKey("chatbotLockoutDuration") != that.arguments.containsKey("chatbotLockoutDuration")) {
                return false;
            }
            if (getChatbotLockoutDuration() != that.getChatbotLockoutDuration()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the 64-bit long into an int by XOR-ing its high and low halves. A duration of
            // 0 contributes 0, so the hash is 31 * 31 + a = 961 + a for an action id a.
            result = 31 * result + (int) (getChatbotLockoutDuration() ^ (getChatbotLockoutDuration() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPortfolioFragmentToNavChatbot(actionId=" + getActionId() + "){"
                    + "chatbotLockoutDuration=" + getChatbotLockoutDuration()
                    + "}";
        }
    }

    public static class ActionPortfolioToChatbotTerms implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The long is boxed to a Long in the map, and the key is present in every instance built
         * by this constructor.
         */
        private ActionPortfolioToChatbotTerms(long chatbotLockoutDuration) {
            this.arguments.put("chatbotLockoutDuration", chatbotLockoutDuration);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("chatbotLockoutDuration")) {
                // Unlike the chatbot request, there is no default branch here. The constructor
                // always stores the key, so the Bundle always carries the caller's value.
                long chatbotLockoutDuration = (long) arguments.get("chatbotLockoutDuration");
                __outBundle.putLong("chatbotLockoutDuration", chatbotLockoutDuration);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_chatbot_terms;
        }

        public long getChatbotLockoutDuration() {
            // A direct unboxing cast with no default. It works because the constructor is the only
            // writer and always puts the key.
            return (long) arguments.get("chatbotLockoutDuration");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPortfolioToChatbotTerms that = (ActionPortfolioToChatbotTerms) object;
            if (arguments.containsKey("chatbotLockoutDuration") != that.arguments.containsKey("chatbotLockoutDuration")) {
                return false;
            }
            if (getChatbotLockoutDuration() != that.getChatbotLockoutDuration()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folding example: 4294967297 is 2^32 + 1. Shifting it right by 32 gives 1, the XOR
            // gives 2^32, and the int cast keeps the low 32 bits, which are 0. So this value
            // hashes like a duration of 0.
            result = 31 * result + (int) (getChatbotLockoutDuration() ^ (getChatbotLockoutDuration() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPortfolioFragmentToChatbotTermsAndConditionsFragment(actionId=" + getActionId() + "){"
                    + "chatbotLockoutDuration=" + getChatbotLockoutDuration()
                    + "}";
        }
    }

    public static class ActionPortfolioToPortfolioDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionPortfolioToPortfolioDetails(
                @NonNull PortfolioNavigationArgs.ToPortfolioDetails args) {
            // Rejects null before storing, which lets getArgs return the map value under its
            // @NonNull contract.
            if (args == null) {
                throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
            }
                this.arguments.put("args", args);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("args")) {
                PortfolioNavigationArgs.ToPortfolioDetails args = (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
                // The check uses the declared nested class
                // PortfolioNavigationArgs.ToPortfolioDetails, so the serialization form is the
                // same on every call. Here a null can appear only if the map is changed, since the
                // constructor refuses one.
                if (Parcelable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class)
                        || args == null) {
                    __outBundle.putParcelable("args", (Parcelable) Parcelable.class.cast(args));
                } else if (Serializable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class)) {
                    __outBundle.putSerializable("args", (Serializable) Serializable.class.cast(args));
                } else {
                    throw new UnsupportedOperationException(PortfolioNavigationArgs.ToPortfolioDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_portfolio_details;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PortfolioNavigationArgs.ToPortfolioDetails getArgs() {
            // Returns the very object that was passed to the factory. The map stores the reference
            // as given.
            return (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPortfolioToPortfolioDetails that = (ActionPortfolioToPortfolioDetails) object;
            if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
                return false;
            }
            // Equality of two requests rests on ToPortfolioDetails.equals, which is defined
            // outside this file.
            if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPortfolioFragmentToPortfolioDetailsFragment(actionId=" + getActionId() + "){"
                    + "args=" + getArgs()
                    + "}";
        }
    }

    public static class ActionPortfolioToPortfolioList implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionPortfolioToPortfolioList(@Nullable Institution[] localInstitutions,
                @Nullable DebtTaxResponse anafTaxes, @Nullable PaymentSummarySource paymentSource) {
                // All three values are put even when null, so every key is present and
                // getArguments writes an entry for each of them.
                this.arguments.put("localInstitutions", localInstitutions);
                this.arguments.put("anafTaxes", anafTaxes);
            this.arguments.put("paymentSource", paymentSource);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("localInstitutions")) {
                Institution[] localInstitutions = (Institution[]) arguments.get("localInstitutions");
                // putParcelableArray takes a Parcelable[]. Passing an Institution[] compiles only
                // because Institution is a Parcelable subtype, through array covariance. A null
                // array is stored as a null entry.
                __outBundle.putParcelableArray("localInstitutions", localInstitutions);
            }
            if (arguments.containsKey("anafTaxes")) {
                DebtTaxResponse anafTaxes = (DebtTaxResponse) arguments.get("anafTaxes");
                // The serialization form comes from the declared class DebtTaxResponse. A null
                // value goes through the Parcelable branch and becomes a null entry.
                if (Parcelable.class.isAssignableFrom(DebtTaxResponse.class) || anafTaxes == null) {
                    __outBundle.putParcelable("anafTaxes", (Parcelable) Parcelable.class.cast(anafTaxes));
                } else if (Serializable.class.isAssignableFrom(DebtTaxResponse.class)) {
                    __outBundle.putSerializable("anafTaxes", (Serializable) Serializable.class.cast(anafTaxes));
                } else {
                    throw new UnsupportedOperationException(DebtTaxResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("paymentSource")) {
                PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
                if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
                    __outBundle.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
                } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                    __outBundle.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
                } else {
                    throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_portfolio_list;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Institution[] getLocalInstitutions() {
            return (Institution[]) arguments.get("localInstitutions");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public DebtTaxResponse getAnafTaxes() {
            return (DebtTaxResponse) arguments.get("anafTaxes");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public PaymentSummarySource getPaymentSource() {
            return (PaymentSummarySource) arguments.get("paymentSource");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPortfolioToPortfolioList that = (ActionPortfolioToPortfolioList) object;
            if (arguments.containsKey("localInstitutions") != that.arguments.containsKey("localInstitutions")) {
                return false;
            }
            // Arrays inherit Object.equals, so this comparison holds only when both requests refer
            // to the same array instance, not when they hold equal elements.
            if (getLocalInstitutions() != null ? !getLocalInstitutions().equals(that.getLocalInstitutions()) : that.getLocalInstitutions() != null) {
                return false;
            }
            if (arguments.containsKey("anafTaxes") != that.arguments.containsKey("anafTaxes")) {
                return false;
            }
            if (getAnafTaxes() != null ? !getAnafTaxes().equals(that.getAnafTaxes()) : that.getAnafTaxes() != null) {
                return false;
            }
            if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
                return false;
            }
            if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Arrays.hashCode combines the element hashes in order and returns 0 for a null array,
            // so this line needs no separate null check.
            result = 31 * result + Arrays.hashCode(getLocalInstitutions());
            result = 31 * result + (getAnafTaxes() != null ? getAnafTaxes().hashCode() : 0);
            result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPortfolioFragmentToPortfolioListFragment(actionId=" + getActionId() + "){"
                    + "localInstitutions=" + getLocalInstitutions()
                    + ", anafTaxes=" + getAnafTaxes()
                    + ", paymentSource=" + getPaymentSource()
                    + "}";
        }
    }
}
