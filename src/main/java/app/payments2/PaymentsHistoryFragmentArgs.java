/*
 * Typed navigation arguments for the payments history screen, holding one boolean,
 * shouldShowBackButton. Instances come only from fromBundle, which always stores the key and uses
 * false when the bundle lacks it. equals, hashCode and toString all read that single value.
 */
package app.payments2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentsHistoryFragmentArgs implements NavArgs
{
    /**
     * Keyed by argument name; after fromBundle it holds exactly one entry.
     */
    private final HashMap arguments = new HashMap();

    private PaymentsHistoryFragmentArgs() {
    }

    public static PaymentsHistoryFragmentArgs fromBundle(Bundle bundle) {
        PaymentsHistoryFragmentArgs paymentsHistoryFragmentArgs = new PaymentsHistoryFragmentArgs();
        // Makes the bundle unparcel its values with this class's loader before any read.
        bundle.setClassLoader(PaymentsHistoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shouldShowBackButton")) {
            paymentsHistoryFragmentArgs.arguments.put("shouldShowBackButton", Boolean.valueOf(bundle.getBoolean("shouldShowBackButton")));
        } else {
            // A missing key gives false; for example, an empty bundle yields
            // shouldShowBackButton=false.
            paymentsHistoryFragmentArgs.arguments.put("shouldShowBackButton", Boolean.FALSE);
        }
        return paymentsHistoryFragmentArgs;
    }

    public boolean getShouldShowBackButton() {
        // The entry is always present, because the private constructor is reached only through
        // fromBundle, which always stores it; so the unboxing never sees null.
        return (Boolean) this.arguments.get("shouldShowBackButton");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PaymentsHistoryFragmentArgs paymentsHistoryFragmentArgs = (PaymentsHistoryFragmentArgs) obj;
        // The containsKey comparison is always true, since every instance holds the key, so
        // equality reduces to comparing the booleans.
        return this.arguments.containsKey("shouldShowBackButton") == paymentsHistoryFragmentArgs.arguments.containsKey("shouldShowBackButton") && getShouldShowBackButton() == paymentsHistoryFragmentArgs.getShouldShowBackButton();
    }

    @Override
    public int hashCode() {
        // Gives 31 for false and 32 for true, matching equals, which compares only this value.
        return 31 + (getShouldShowBackButton() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaymentsHistoryFragmentArgs{shouldShowBackButton=" + getShouldShowBackButton() + "}";
    }
}
