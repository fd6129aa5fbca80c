/*
 * Abstract delegate that routes an activity's or dialog's lifecycle, content view, theme, title
 * and menu calls through one object; both factories return a WindowDelegate. A static registry of
 * weak references tracks live delegates, so a change to the process-wide night mode reaches each
 * one through applyDayNight. Delegates join through addActiveDelegate and leave through
 * onDelegateDestroyed. Every registry access holds DELEGATES_LOCK.
 */
package appcompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {
    /**
     * Process-wide night mode. It is -100 until setDefaultNightMode2 stores one of the accepted
     * values, -1 to 3.
     */
    private static int localNightMode = -100;
    private static final Object DELEGATES_LOCK = new Object();
    /**
     * Holds weak references, so the registry alone does not keep a delegate reachable. Entries
     * whose referent was collected are pruned on each removal pass.
     */
    private static final ArraySet<WeakReference<AppCompatDelegate>> activeDelegates = new ArraySet<>();

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract boolean applyDayNight();

    public abstract View findViewById(int id);

    public abstract int getThemeResId();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBar getSupportActionBar();

    public abstract void invalidateOptionsMenu();

    public abstract void onBackPressed();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onPostResume();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setLocalNightMode(int mode);

    public abstract void setTheme(int themeResId);

    public abstract void setTitle(CharSequence title);

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    AppCompatDelegate() {
    }

    /**
     * Drops the entries for the given delegate and any entries whose referent was collected. Its
     * callers already hold DELEGATES_LOCK, and Java monitors are reentrant, so taking the lock
     * again here cannot deadlock.
     */
    private static void removeActiveDelegate(AppCompatDelegate delegate) {
        synchronized (DELEGATES_LOCK) {
            Iterator<WeakReference<AppCompatDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                AppCompatDelegate activeDelegate = i.next().get();
                if (activeDelegate == delegate || activeDelegate == null) {
                    i.remove();
                }
            }
        }
    }

    public static void setDefaultNightMode2(int mode) {
        // Only -1 through 3 are accepted. An unchanged mode returns without notifying anyone; for
        // example, calling twice with 2 applies the mode only on the first call.
        if (mode == -1 || mode == 0 || mode == 1 || mode == 2 || mode == 3) {
            if (localNightMode != mode) {
                localNightMode = mode;
                applyDefaultNightMode();
                return;
            }
            return;
        }
        // An unknown value is logged and ignored, leaving the current mode unchanged.
        Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
    }

    static void addActiveDelegate(AppCompatDelegate delegate) {
        synchronized (DELEGATES_LOCK) {
            // Removing first keeps one entry per delegate, so repeated adds do not make
            // applyDefaultNightMode call the same delegate twice.
            removeActiveDelegate(delegate);
            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    private static void applyDefaultNightMode() {
        synchronized (DELEGATES_LOCK) {
            // The lock is held for the whole loop, so each applyDayNight runs while no other
            // thread can add or remove delegates.
            Iterator<WeakReference<AppCompatDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                AppCompatDelegate delegate = it.next().get();
                // Skips referents that were already collected; their entries stay until the next
                // removal pass.
                if (delegate != null) {
                    delegate.applyDayNight();
                }
            }
        }
    }

    public static AppCompatDelegate createForActivity(Activity activity, ActionModeCallbacks callbacks) {
        return new WindowDelegate(activity, callbacks);
    }

    public static AppCompatDelegate createForDialog(Dialog dialog, ActionModeCallbacks callbacks) {
        return new WindowDelegate(dialog, callbacks);
    }

    public static int getDefaultNightMode() {
        return localNightMode;
    }

    public void attachBaseContextHook(Context context) {
    }

    /**
     * Runs the subclass hook and then returns the same context unchanged.
     */
    public Context attachBaseContext(Context context) {
        attachBaseContextHook(context);
        return context;
    }

    static void onDelegateDestroyed(AppCompatDelegate delegate) {
        synchronized (DELEGATES_LOCK) {
            removeActiveDelegate(delegate);
        }
    }
}
