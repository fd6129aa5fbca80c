/*
 * Reads colors, drawables, dimensions and theme overlays out of styled attribute arrays. When an
 * attribute points to a resource, the getters load it through AppCompatResources so compat-aware
 * loading is used. Each getter falls back to the plain TypedArray lookup when the attribute is
 * absent, holds no resource ID, or compat loading returns null. The font-scale checks compare the
 * current configuration against fixed thresholds.
 */
package ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class AppCompatResourceUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int id) {
        int resId;
        // A resource ID of 0 means the attribute holds an inline value, such as a literal color,
        // which only the TypedArray itself can resolve.
        if (typedArray.hasValue(id) && (resId = typedArray.getResourceId(id, 0)) != 0) {
            ColorStateList stateList = AppCompatResources.getColorStateList(context, resId);
            if (stateList != null) {
                return stateList;
            }
        }
        return typedArray.getColorStateList(id);
    }

    public static ColorStateList getColorStateList(Context context, TintTypedArray attrs, int id) {
        int resId;
        if (attrs.hasValue(id) && (resId = attrs.getResourceId(id, 0)) != 0) {
            ColorStateList stateList = AppCompatResources.getColorStateList(context, resId);
            if (stateList != null) {
                return stateList;
            }
        }
        return attrs.getColorStateList(id);
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defValue) {
        int dimensionPixelSize;
        TypedValue value = new TypedValue();
        // A theme attribute reference, such as ?attr/someSize, is resolved against the context's
        // theme; if the theme lacks it, defValue is returned.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            int attr = value.data;
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
            dimensionPixelSize = styledAttributes.getDimensionPixelSize(0, defValue);
            // Returns the temporary array to the pool; it must not be read after this call.
            styledAttributes.recycle();
        } else {
            dimensionPixelSize = a.getDimensionPixelSize(index, defValue);
        }
        return dimensionPixelSize;
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int id) {
        int resId;
        if (typedArray.hasValue(id) && (resId = typedArray.getResourceId(id, 0)) != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, resId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(id);
    }

    /**
     * Returns index when the array has a value there, otherwise fallbackIndex, so callers can
     * choose between two attribute indices.
     */
    static int getIndexIfPresent(TypedArray a, int index, int fallbackIndex) {
        return a.hasValue(index) ? index : fallbackIndex;
    }

    public static ContextThemeWrapper getThemeWrapper(Context context, TypedArray typedArray, int id) {
        int resId;
        // Returns null when no theme resource is set, so callers must handle a missing overlay.
        if (typedArray.hasValue(id) && (resId = typedArray.getResourceId(id, 0)) != 0) {
            return new ContextThemeWrapper(context, resId);
        }
        return null;
    }

    public static boolean isLargeFont(Context context) {
        // The threshold is inclusive: a scale of exactly 1.3 counts as large, and 2.0 counts as
        // both large and extra large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
