/*
 * Declares typed references for a web content screen (two guidelines, a ProgressBar, a title
 * TextView and a ScrollAwareWebView) plus a bindable SupportViewModel for a subclass to act on.
 * The constructor only stores the views it is given, and all binding behaviour belongs to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

import support.SupportViewModel;

public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScrollAwareWebView webView;

    @Bindable
    protected SupportViewModel viewModel;

    /**
     * localfieldCount is passed through to ViewDataBinding to set the number of its observable
     * slots.
     */
    protected WebViewBinding2(Object localbindingComponent, View localroot, int localfieldCount, Guideline guidelineStart,
                              Guideline guidelineEnd, ProgressBar progressBar,
                              TextView titleText, ScrollAwareWebView webView) {
        super(localbindingComponent, localroot, localfieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
    }
}
