/*
 * Declares the views of a page that hosts a ScrollAwareWebView inside a FrameLayout, with a title,
 * subtitle and separator between two guidelines, and a PaymentSummaryViewModel field for
 * subclasses. The constructor only stores the views it receives; WebPageBinding assigns viewModel
 * and observes two of its LiveData values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentSummaryViewModel;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public abstract class WebPageBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View separator;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ScrollAwareWebView webView;

    /**
     * Null until WebPageBinding's setViewModel stores a model.
     */
    protected PaymentSummaryViewModel viewModel;
    
    protected WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline
        , Guideline endGuideline
        , View separator
        , FrameLayout webContainer
        , TextView titleView
        , TextView subtitleView
        , ScrollAwareWebView webView
    ) {
        // Subclasses must pass the views in this parameter order, as WebPageBinding does from its
        // slot array.
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.separator = separator;
        this.webContainer = webContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.webView = webView;
    }
}
