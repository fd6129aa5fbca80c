/*
 * View binding for an item layout whose root view is itself a veil layout. Because of that, the
 * root and the veilLayout field hold the same object.
 */
package app.veil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.layout2.ItemLayoutIds;

import com.skydoves.androidveil.VeilLayout;

public final class VeilItemBinding {
    private final VeilLayout rootLayout;
    public final VeilLayout veilLayout;

    private VeilItemBinding(VeilLayout rootLayout, VeilLayout veilLayout) {
        this.rootLayout = rootLayout;
        this.veilLayout = veilLayout;
    }

    public VeilLayout getRootLayout() {
        return this.rootLayout;
    }

    public static VeilItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching and then adds the view manually. Passing true here would make
        // inflate return the parent rather than the item root that bind needs.
        View root = inflater.inflate(ItemLayoutIds.itemLayoutId, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VeilItemBinding bind(View rootView) {
        // A null root fails immediately with the parameter name; a root that is not a veil layout
        // fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        VeilLayout veilLayout = (VeilLayout) rootView;
        return new VeilItemBinding(veilLayout, veilLayout);
    }
}
