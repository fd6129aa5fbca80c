/*
 * Declares the abstract binding for an icon-and-title layout, holding an ImageView, a TextView and
 * one nullable InfoContentItem.IconText variable. setIconText is left to subclasses, and
 * getIconText only reads the protected field, so it returns null until a subclass stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

public abstract class IconTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    // variables
    @Nullable
    protected InfoContentItem.IconText mIconText;

    protected IconTextBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final ImageView icon, final TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setIconText(@Nullable InfoContentItem.IconText IconText);

    @Nullable
    public InfoContentItem.IconText getIconText() {
        return mIconText;
    }
}
