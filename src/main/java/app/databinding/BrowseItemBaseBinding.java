/*
 * Declares the icon, arrow and label views of one browse list row and the two variables a concrete
 * binding needs: a BrowseHandler for clicks and a BrowseScreen describing the row. Subclasses
 * store each value through the abstract setters, and the getters return the stored fields
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.BrowseScreen;

import browse.BrowseHandler;

public abstract class BrowseItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    protected BrowseHandler browseHandler;

    protected BrowseScreen screen;
    
    protected BrowseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , ImageView arrowView
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.labelView = labelView;
    }
    /**
     * Implementations store the handler in browseHandler; it and screen both start null, so both
     * getters return null before anything is bound.
     */
    public abstract void setBrowseHandler(@Nullable BrowseHandler browseHandler);

    public abstract void setScreen(@Nullable BrowseScreen screen);

    @Nullable
    public BrowseHandler getBrowseHandler() {
        return browseHandler;
    }

    @Nullable
    public BrowseScreen getScreen() {
        return screen;
    }
}
