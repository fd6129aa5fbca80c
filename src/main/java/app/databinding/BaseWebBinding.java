/*
 * Abstract data-binding base for a web content layout holding a status TextView, a ProgressBar and
 * a ScrollAwareWebView, all set once in the constructor. WebBinding fills the PadViewModel field
 * in setViewModel and binds the click, the progress visibility and the web view visibility from
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pad.PadViewModel;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public abstract class BaseWebBinding extends ViewDataBinding {
  public final TextView statusText;

  public final ProgressBar progressBar;

  public final ScrollAwareWebView webView;

  protected PadViewModel viewModel;

  protected BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, ProgressBar progressBar, ScrollAwareWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
