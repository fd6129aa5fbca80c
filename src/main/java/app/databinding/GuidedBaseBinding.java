/*
 * Abstract binding base that holds two guidelines, five text views and three divider views as
 * final fields, plus the MoreViewModel variable for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import I3.MoreViewModel;

abstract public class GuidedBaseBinding extends ViewDataBinding {
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView footerView;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;

    /**
     * Protected so a subclass setter can store it and its binding code can read it; nothing in
     * this class assigns it.
     */
    protected MoreViewModel mViewModel;
    /**
     * Fields are assigned in parameter order; the subclass decides which mapped view fills each
     * slot.
     */
    protected GuidedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline topGuideline
        , Guideline bottomGuideline
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView labelView
        , TextView footerView
        , View firstDivider
        , View secondDivider
        , View thirdDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }
}
