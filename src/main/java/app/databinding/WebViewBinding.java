/*
 * Abstract base for the FAQ web screen. It stores the root, two guidelines, the progress bar, the
 * title and the web view as public final fields, and holds the FaqViewModel variable.
 * WebLoadingBinding fills these views from its mapped slots and writes the view model through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.faq.FaqViewModel;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final ScrollAwareWebView webView;

    // variables
    protected FaqViewModel viewModel;

    /**
     * Views are stored in the order given, so a subclass must pass them in exactly this order; the
     * viewModel field stays null until a subclass sets it.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , Guideline topGuideline
        , Guideline bottomGuideline
        , ProgressBar progressBar, TextView titleView
        , ScrollAwareWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }
}
