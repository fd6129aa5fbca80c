/*
 * Holds the name, phone and address text views of an institution details layout, plus two bindable
 * variables for a subclass to bind: an InstitutionDetails model and an InstitutionListeners
 * handler. It defines no setters or getters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.institutions.InstitutionListeners;

import com.evdavel.dalratia.domain.models.InstitutionDetails;

public abstract class InstitutionDetailsBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  protected InstitutionDetails mDetails;

  protected InstitutionListeners mViewModel;

  protected InstitutionDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView phoneText, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.addressText = addressText;
  }
}
