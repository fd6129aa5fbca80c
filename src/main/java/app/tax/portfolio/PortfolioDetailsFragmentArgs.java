/*
 * Carries the one required navigation argument, a PortfolioNavigationArgs.ToPortfolioDetails
 * stored under the key "args", between a Bundle and typed code. fromBundle reads and checks it,
 * toBundle writes it back, and Builder makes an instance from a value held in code; both entry
 * points reject a null value. Equality, hashing and the text form all depend on that one argument.
 */
package app.tax.portfolio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PortfolioDetailsFragmentArgs implements NavArgs {
    /**
     * After fromBundle or Builder the map holds "args" with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private PortfolioDetailsFragmentArgs() {
    }

    private PortfolioDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static PortfolioDetailsFragmentArgs fromBundle(Bundle bundle) {
        PortfolioDetailsFragmentArgs __result = new PortfolioDetailsFragmentArgs();
        // Lets the bundle load the argument's class with this class's loader when it unpacks the
        // value.
        bundle.setClassLoader(PortfolioDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("args")) {
            PortfolioNavigationArgs.ToPortfolioDetails args;
            // The test is on the declared type, not the value, so it gives the same result on
            // every call.
            if (Parcelable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class) || Serializable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class)) {
                args = (PortfolioNavigationArgs.ToPortfolioDetails) bundle.get("args");
            } else {
                throw new UnsupportedOperationException(PortfolioNavigationArgs.ToPortfolioDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null fails just as a missing key does, only with a
            // different message.
            if (args == null) {
                throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("args", args);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public PortfolioNavigationArgs.ToPortfolioDetails getArgs() {
        return (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("args")) {
            PortfolioNavigationArgs.ToPortfolioDetails args = (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
            // Parcelable is tried first; a null value also takes this branch, since casting null
            // succeeds.
            if (Parcelable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class) || args == null) {
                __result.putParcelable("args", (Parcelable) Parcelable.class.cast(args));
            } else if (Serializable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class)) {
                __result.putSerializable("args", (Serializable) Serializable.class.cast(args));
            } else {
                throw new UnsupportedOperationException(PortfolioNavigationArgs.ToPortfolioDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals this one.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PortfolioDetailsFragmentArgs that = (PortfolioDetailsFragmentArgs) object;
        // Instances differ when only one holds the key, even if the other's value would also read
        // as null.
        if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
            return false;
        }
        return getArgs() != null ? getArgs().equals(that.getArgs()) : that.getArgs() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With the argument absent or null the hash is 31; otherwise it is 31 plus the argument's
        // hash.
        result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PortfolioDetailsFragmentArgs{"
                + "args=" + getArgs()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(PortfolioNavigationArgs.ToPortfolioDetails args) {
            // Rejecting null here means build always yields an instance whose "args" is non-null.
            if (args == null) {
                throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("args", args);
        }

        public PortfolioDetailsFragmentArgs build() {
            // The new instance copies the builder's entries into its own map, so it does not share
            // the builder's map.
            PortfolioDetailsFragmentArgs result = new PortfolioDetailsFragmentArgs(arguments);
            return result;
        }
    }
}
