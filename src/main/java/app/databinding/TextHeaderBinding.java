/*
 * Abstract holder for a header layout with one title TextView and a protected
 * PersonalDataEditViewModel variable; TitleBinding supplies the view and stores the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import personaldataedit.PersonalDataEditViewModel;

public abstract class TextHeaderBinding extends ViewDataBinding {
    public final TextView title;

    protected PersonalDataEditViewModel model;

    protected TextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
