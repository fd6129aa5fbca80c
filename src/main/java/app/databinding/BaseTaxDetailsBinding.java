/*
 * Abstract data-binding base for a single tax line. It stores two barriers, a guideline and the
 * name and amount TextViews once at construction, and keeps the TaxType and Locale binding
 * variables as protected fields. TaxDetailsBinding2 writes both fields through its setters and
 * reads them when it rebuilds the name and the formatted amount.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.TaxType;

import java.util.Locale;

public abstract class BaseTaxDetailsBinding extends ViewDataBinding {
  public final Barrier topBarrier;

  public final Guideline guideline;

  public final Barrier bottomBarrier;

  public final TextView nameText;

  public final TextView amountText;

  protected TaxType taxType;

  protected Locale locale;

  protected BaseTaxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier topBarrier, Guideline guideline, Barrier bottomBarrier, TextView nameText,
      TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarrier = topBarrier;
    this.guideline = guideline;
    this.bottomBarrier = bottomBarrier;
    this.nameText = nameText;
    this.amountText = amountText;
  }
}
