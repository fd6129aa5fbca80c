/*
 * Abstract binding base that keeps two guidelines, a progress bar, a title and a
 * ScrollAwareWebView as public final views. It also holds a CriminalRecordViewModel field, which a
 * subclass sets and reads while binding. PortfolioRecordDetailBinding fills these views from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel;

public abstract class PortfolioRecordBinding extends ViewDataBinding {
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ProgressBar progressBar;
    public final TextView titleView;

    protected CriminalRecordViewModel viewModel;
    public final ScrollAwareWebView webView;

    protected PortfolioRecordBinding(Object obj, View view, int i, Guideline startGuideline, Guideline endGuideline, ProgressBar progress, TextView title, ScrollAwareWebView scrollAwareWebView) {
        super(obj, view, i);
        this.guidelineStart = startGuideline;
        this.guidelineEnd = endGuideline;
        this.progressBar = progress;
        this.titleView = title;
        this.webView = scrollAwareWebView;
    }
}
