/*
 * Abstract binding holder for a screen with a scroll-aware web view, a progress bar, a retry text
 * and two guidelines, each exposed as a public final field. The protected viewModel slot is filled
 * by WebViewLoadingBindingImpl.setPresenter and read there when binding and on retry taps.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public abstract class WebViewLoadingBinding extends ViewDataBinding {

    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ProgressBar progressBar;
    public final TextView retryText;
    public final ScrollAwareWebView webView;
    protected com.evdavel.dalratia.ui.dashboard.payments.rovinieta.RovinietaViewModel viewModel;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 2 for its two
     * observed LiveData sources.
     */
    protected WebViewLoadingBinding(final Object bindingComponent,
                                    final View root,
                                    final int localFieldCount,
                                    final Guideline guidelineStart,
                                    final Guideline guidelineEnd,
                                    final ProgressBar progressBar,
                                    final TextView retryText,
                                    final ScrollAwareWebView webView) {

        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressBar = progressBar;
        this.retryText = retryText;
        this.webView = webView;

    }

}
