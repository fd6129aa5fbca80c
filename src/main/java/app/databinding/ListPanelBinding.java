/*
 * Holds the views of a list panel layout, namely title, subtitle, footer, count and summary texts,
 * two Material buttons, two guidelines and a buttons layout, as public final fields, plus a
 * protected AppSessionManager field for bound values. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view once, so the
 * references never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.session.AppSessionManager;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final TextView titleView;
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView footerView;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final TextView countView;
    public final android.widget.LinearLayout buttonsLayout;
    public final TextView summaryView;
    /**
     * Nothing in this class assigns it, so it starts as null.
     */
    protected AppSessionManager model;

    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , com.google.android.material.button.MaterialButton primaryButton
        , com.google.android.material.button.MaterialButton secondaryButton
        , TextView subtitleView
        , TextView footerView
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , TextView countView
        , android.widget.LinearLayout buttonsLayout
        , TextView summaryView
    ) {
        // The base constructor must run first; each view is then stored in its final field in
        // argument order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.countView = countView;
        this.buttonsLayout = buttonsLayout;
        this.summaryView = summaryView;
    }

}
