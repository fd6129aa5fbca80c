/*
 * Declares eight views and a TermsViewModel variable for data binding of a layout built around a
 * ScrollAwareWebView. A concrete subclass passes the mapped views to the protected constructor and
 * implements setViewModel to fill the field that getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.google.android.material.button.MaterialButton;
import terms.TermsViewModel;

/**
 * Base binding of fragment_terms_and_conditions: the terms page in a web view with back, next and reload actions.
 */
public abstract class WebContentBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View loadingOverlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView refreshButton;

    @NonNull
    public final ScrollAwareWebView webView;

    protected TermsViewModel viewModel;

    /**
     * The two MaterialButtons and the two Guidelines share types, so swapping their arguments
     * compiles but binds the wrong views.
     */
    protected WebContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton backButton
        , MaterialButton nextButton
        , Guideline startGuideline
        , Guideline endGuideline
        , View loadingOverlay
        , ProgressBar progressBar
        , TextView refreshButton
        , ScrollAwareWebView webView
    ) {
        // super must run first; it records the root and the number of observables the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.loadingOverlay = loadingOverlay;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.webView = webView;
    }

    /**
     * Until a subclass's setViewModel runs, getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable TermsViewModel viewModel);

    @Nullable
    public TermsViewModel getViewModel() {
        return viewModel;
    }
}
