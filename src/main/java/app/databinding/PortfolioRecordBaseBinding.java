/*
 * Holds a portfolio record screen's two guidelines, action button, zoomable photo view and title
 * text, plus a bindable PdfPreviewViewModel. The constructor only stores the views handed in and
 * passes the observable field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ZoomableImageView;
import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel;

public abstract class PortfolioRecordBaseBinding extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ZoomableImageView photoView;

  @NonNull
  public final TextView titleText;

  /**
   * No getter or setter here; subclasses store the view model and read this field directly.
   */
  @Bindable
  protected PdfPreviewViewModel mPortfolioRecord;

  protected PortfolioRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, Button actionButton,
      ZoomableImageView photoView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.actionButton = actionButton;
    this.photoView = photoView;
    this.titleText = titleText;
  }
}
