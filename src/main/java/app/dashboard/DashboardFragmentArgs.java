/*
 * Typed navigation arguments for the dashboard screen, carrying one boolean named fromLogin. The
 * constructor is private, so fromBundle is the only way to build an instance, and it always stores
 * a value. That value is false when the bundle lacks the key, so getFromLogin never unboxes a
 * missing entry.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashboardFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private DashboardFragmentArgs() {
    }

    public static DashboardFragmentArgs fromBundle(Bundle bundle) {
        DashboardFragmentArgs __result = new DashboardFragmentArgs();
        // The class loader is set before any reads, so values unparcelled from the bundle resolve
        // against this app's classes.
        bundle.setClassLoader(DashboardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fromLogin")) {
            boolean fromLogin = bundle.getBoolean("fromLogin");
            __result.arguments.put("fromLogin", fromLogin);
        } else {
            __result.arguments.put("fromLogin", false);
        }
        return __result;
    }

    public boolean getFromLogin() {
        return (boolean) this.arguments.get("fromLogin");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DashboardFragmentArgs that = (DashboardFragmentArgs) object;
        // Key presence is compared before values, so both objects must agree on whether fromLogin
        // was stored at all.
        if (this.arguments.containsKey("fromLogin") != that.arguments.containsKey("fromLogin")) {
            return false;
        }
        if (getFromLogin() != that.getFromLogin()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only one key contributes, so the hash is 31 * 1 plus 1 for true or 0 for false, giving
        // 32 or 31.
        result = 31 * result + (getFromLogin() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardFragmentArgs{"
                + "fromLogin=" + getFromLogin()
                + "}";
    }
}
