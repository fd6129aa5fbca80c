/*
 * Abstract holder for the PIN login layout. The keyboard view, an image, a separator, three text
 * views and a web view are passed in by a subclass and kept as public final fields, alongside a
 * protected PinLoginViewModel variable. It declares no setter or binding steps of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel;

public abstract class PinLoginBinding extends ViewDataBinding {
    public final DalratiaPinKeyboard keyboard;
    public final ImageView imageView;
    public final View separator;
    public final TextView hintView;
    public final TextView labelView;
    public final TextView errorView;
    public final ScrollAwareWebView webView;

    /**
     * Stays null until a subclass assigns it; nothing in this class reads it.
     */
    protected PinLoginViewModel viewModel;

    protected PinLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DalratiaPinKeyboard keyboard, ImageView imageView
        , View separator, TextView hintView, TextView labelView
        , TextView errorView
        , ScrollAwareWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboard = keyboard;
        this.imageView = imageView;
        this.separator = separator;
        this.hintView = hintView;
        this.labelView = labelView;
        this.errorView = errorView;
        this.webView = webView;
    }
}
