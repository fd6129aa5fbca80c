/*
 * Holds the views of an item detail layout (two buttons, two guidelines, an icon, a list, six text
 * views and a divider) and three bindable values: an institution tax entry, a TaxScreenListeners
 * object and a Locale. Setting the values is left to subclasses through the abstract setters,
 * while the getters only return the protected fields, which stay null until something assigns
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import app.model.TaxEntry;
import app.tax.TaxScreenListeners;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  @Bindable
  protected TaxEntry.InstitutionTaxEntry mViewState;

  @Bindable
  protected TaxScreenListeners mItem;

  @Bindable
  protected Locale mLocale;

  /**
   * Every view must already be found in the layout; they are stored exactly as given, and
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses.
   */
  protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton, Guideline startGuideline,
      Guideline endGuideline, ImageView icon, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView dateText, TextView amountText, TextView statusText,
      TextView footerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.divider = divider;
  }

  /**
   * Implemented by each concrete binding, which decides which dirty bit a new value sets and when
   * the rebind is requested.
   */
  public abstract void setViewState(@Nullable TaxEntry.InstitutionTaxEntry viewState);

  public abstract void setItem(@Nullable TaxScreenListeners item);

  public abstract void setLocale(@Nullable Locale locale);

  /**
   * Returns the field as last stored, without any rebind or lock.
   */
  @Nullable
  public TaxEntry.InstitutionTaxEntry getViewState() {
      return mViewState;
  }

  @Nullable
  public TaxScreenListeners getItem() {
      return mItem;
  }

  @Nullable
  public Locale getLocale() {
      return mLocale;
  }
}
