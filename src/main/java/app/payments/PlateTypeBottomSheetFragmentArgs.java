/*
 * Navigation arguments for the plate type bottom sheet, read from a Bundle into a HashMap keyed by
 * argument name. fromBundle is the only way to create an instance, and it requires all five keys.
 * title, resultKey and geometries must be non-null, while selectedGeometry may be null. The
 * getters cast the stored values back out, and equals, hashCode and toString are built on them.
 */
package app.payments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class PlateTypeBottomSheetFragmentArgs implements NavArgs {
    /**
     * Holds all five entries once fromBundle returns; the getters cast and unbox from here.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The only constructor, and it is private, so fromBundle is the sole factory.
     */
    private PlateTypeBottomSheetFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PlateTypeBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        PlateTypeBottomSheetFragmentArgs __result = new PlateTypeBottomSheetFragmentArgs();
        // Needed so the Parcelable geometry values can be unmarshalled with this app's class
        // loader.
        bundle.setClassLoader(PlateTypeBottomSheetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            // getString gives null for a present key whose value is null or not a String; either
            // case throws here.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("resultKey")) {
            String resultKey;
            resultKey = bundle.getString("resultKey");
            // Same rule as title: a present key still has to hold a non-null String.
            if (resultKey == null) {
                throw new IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("resultKey", resultKey);
        } else {
            throw new IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isTemporaryPlate")) {
            boolean isTemporaryPlate;
            // Only presence is enforced; getBoolean gives false when the stored value is not a
            // boolean.
            isTemporaryPlate = bundle.getBoolean("isTemporaryPlate");
            __result.arguments.put("isTemporaryPlate", isTemporaryPlate);
        } else {
            throw new IllegalArgumentException("Required argument \"isTemporaryPlate\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("geometries")) {
            LicensePlateGeometryType[] geometries;
            // The untyped Parcelable array is copied into a LicensePlateGeometryType array;
            // System.arraycopy throws ArrayStoreException if any element is another type.
            Parcelable[] __array = bundle.getParcelableArray("geometries");
            if (__array != null) {
                geometries = new LicensePlateGeometryType[__array.length];
                // An empty array passes with length 0; only a null array is rejected below.
                System.arraycopy(__array, 0, geometries, 0, __array.length);
            } else {
                geometries = null;
            }
            if (geometries == null) {
                throw new IllegalArgumentException("Argument \"geometries\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("geometries", geometries);
        } else {
            throw new IllegalArgumentException("Required argument \"geometries\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selectedGeometry")) {
            LicensePlateGeometryType selectedGeometry;
            // Decided by the declared class; the value read may be null and is stored without a
            // check.
            if (Parcelable.class.isAssignableFrom(LicensePlateGeometryType.class) || Serializable.class.isAssignableFrom(LicensePlateGeometryType.class)) {
                selectedGeometry = (LicensePlateGeometryType) bundle.get("selectedGeometry");
            } else {
                throw new UnsupportedOperationException(LicensePlateGeometryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("selectedGeometry", selectedGeometry);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedGeometry\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public LicensePlateGeometryType[] getGeometries() {
        // Returns the array held in the map, not a copy, so changes to it are seen by later calls.
        return (LicensePlateGeometryType[]) arguments.get("geometries");
    }

    @SuppressWarnings("unchecked")
    public boolean isTemporaryPlate() {
        // Safe to unbox because fromBundle always stores this key before returning.
        return (boolean) arguments.get("isTemporaryPlate");
    }

    @SuppressWarnings("unchecked")
    public String getResultKey() {
        return (String) arguments.get("resultKey");
    }

    @SuppressWarnings("unchecked")
    public LicensePlateGeometryType getSelectedGeometry() {
        return (LicensePlateGeometryType) arguments.get("selectedGeometry");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PlateTypeBottomSheetFragmentArgs that = (PlateTypeBottomSheetFragmentArgs) object;
        // Each argument compares key presence first, then value with a null-tolerant check.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("resultKey") != that.arguments.containsKey("resultKey")) {
            return false;
        }
        if (getResultKey() != null ? !getResultKey().equals(that.getResultKey()) : that.getResultKey() != null) {
            return false;
        }
        if (arguments.containsKey("isTemporaryPlate") != that.arguments.containsKey("isTemporaryPlate")) {
            return false;
        }
        if (isTemporaryPlate() != that.isTemporaryPlate()) {
            return false;
        }
        if (arguments.containsKey("geometries") != that.arguments.containsKey("geometries")) {
            return false;
        }
        if (getGeometries() != null ? !getGeometries().equals(that.getGeometries()) : that.getGeometries() != null) {
            return false;
        }
        if (arguments.containsKey("selectedGeometry") != that.arguments.containsKey("selectedGeometry")) {
            return false;
        }
        if (getSelectedGeometry() != null ? !getSelectedGeometry().equals(that.getSelectedGeometry()) : that.getSelectedGeometry() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: title "a" (97), resultKey "b" (98), false, empty geometries (Arrays.hashCode is
        // 1) and null selection give 1, 128, 4066, 126046, 3907427, 121130237.
        int result = 1;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
        result = 31 * result + (isTemporaryPlate() ? 1 : 0);
        result = 31 * result + Arrays.hashCode(getGeometries());
        result = 31 * result + (getSelectedGeometry() != null ? getSelectedGeometry().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlateTypeBottomSheetFragmentArgs{"
                + "title=" + getTitle()
                + ", resultKey=" + getResultKey()
                + ", isTemporaryPlate=" + isTemporaryPlate()
                + ", geometries=" + getGeometries()
                + ", selectedGeometry=" + getSelectedGeometry()
                + "}";
    }
}
