/*
 * Abstract action bar contract whose subclasses provide the working bar. The concrete methods
 * default to false or to doing nothing, so a subclass overrides only what it supports.
 * ActionBarLayoutParams adds a gravity value to margin layout params: it comes from styled
 * attributes, a fixed constant or another instance, or stays at 0.
 */
package appcompat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {
    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean isShowing();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public abstract void setHasEmbeddedTabs(boolean enabled);

    public abstract void setHideOnContentScrollEnabled(boolean enabled);

    public abstract void setShowingOverflow(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    public abstract ActionMode startActionMode(ActionMode.Callback callback);

    public boolean isHomeAsUpEnabled() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    void onDestroy() {
    }

    public static abstract class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Stays 0 unless a constructor sets it; the constructor that takes plain
         * ViewGroup.LayoutParams leaves it at 0.
         */
        public int gravity = 0;

        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Reads layout_gravity from the ActionBarLayout styleable, using 0 when it is absent.
            // The array is recycled afterwards because TypedArray instances are pooled.
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = array.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            array.recycle();
        }

        public ActionBarLayoutParams(int width, int height) {
            super(width, height);
            // Fixed default gravity for construction from width and height alone.
            this.gravity = 8388627;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams other) {
            // The superclass copies the margins; the gravity is then copied from the source.
            super((ViewGroup.MarginLayoutParams) other);
            this.gravity = 0;
            this.gravity = other.gravity;
        }

        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
