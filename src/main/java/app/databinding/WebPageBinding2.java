/*
 * Abstract binding base holding final references to two Guidelines, a progress bar, a title
 * TextView and a ScrollAwareWebView, plus a protected HtmlHeadViewModel field for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

import ui.terms.HtmlHeadViewModel;

public abstract class WebPageBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ScrollAwareWebView webView;
    protected HtmlHeadViewModel viewModel;

    /**
     * The two Guidelines come first and are told apart only by position; the subclass supplies
     * every view, so this order is the contract it must follow.
     */
    protected WebPageBinding2(Object p2, View root, int p3,
                              Guideline topGuideline2, Guideline bottomGuideline2,
                              ProgressBar progressBar2, TextView titleText2,
                              ScrollAwareWebView webView2) {
        super(p2, root, p3);
        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        this.progressBar = progressBar2;
        this.titleText = titleText2;
        this.webView = webView2;
    }
}
