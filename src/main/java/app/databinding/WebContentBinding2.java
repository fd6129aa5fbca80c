/*
 * Abstract binding base for a web content screen: it exposes a title TextView, a loading
 * ProgressBar and a ScrollAwareWebView as public final fields, and holds a protected
 * LoginViewModel for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

import app.login3.LoginViewModel;

public abstract class WebContentBinding2 extends ViewDataBinding {

    public final TextView titleText;

    public final ProgressBar loadingBar;

    public final ScrollAwareWebView contentWeb;

    protected  LoginViewModel viewModel;

    protected WebContentBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, ProgressBar loadingBar, ScrollAwareWebView contentWeb) {
        // The first three arguments go to ViewDataBinding, then the views are stored in parameter
        // order.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.contentWeb = contentWeb;
    }

}
