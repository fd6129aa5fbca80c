/*
 * Abstract binding base that holds four final view references (a button, an icon and two text
 * views) and the AlarmDialogViewModel variable that a subclass stores and reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import alarm.bottomsheet.AlarmDialogViewModel;

public abstract class ActionBaseBinding2 extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    protected AlarmDialogViewModel mViewModel;
    /**
     * The views are stored in parameter order; the subclass casts each one from its mapped
     * bindings array before calling this.
     */
    protected ActionBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
