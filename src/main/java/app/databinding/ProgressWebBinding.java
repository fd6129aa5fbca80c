/*
 * Abstract binding base for a web page shown with a progress bar and an icon. It exposes those
 * views and two guidelines as public final fields. It also keeps a BannerViewModel for subclasses
 * such as WebProgressBinding, which assigns it in setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerViewModel;

public abstract class ProgressWebBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final ProgressBar progressBar;

    public final WebView webView;

    protected  BannerViewModel viewModel;

    protected ProgressWebBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView icon, Guideline topGuideline, Guideline bottomGuideline,
            ProgressBar progressBar, WebView webView) {
        // Views are stored in parameter order, so the subclass passes its array slots to match.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
