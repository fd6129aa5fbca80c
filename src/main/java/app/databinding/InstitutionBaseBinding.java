/*
 * Abstract binding base holding three text views plus InstitutionDetails and InstitutionListeners
 * slots. Subclasses implement the two setters, and the getters return whatever was last stored, or
 * null before that.
 */
package app.databinding;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class InstitutionBaseBinding extends ViewDataBinding {
  public final android.widget.TextView nameText;

  public final android.widget.TextView addressText;

  public final android.widget.TextView phoneText;

  protected app.institutions.InstitutionListeners viewModel;

  protected com.evdavel.dalratia.domain.models.InstitutionDetails institutionDetails;

  protected InstitutionBaseBinding(Object dataBindingComponent, android.view.View root,
      int localFieldCount,
      android.widget.TextView nameText,
      android.widget.TextView addressText,
      android.widget.TextView phoneText) {
    // Only view references are set here; both data fields stay null until a subclass setter runs.
    super(dataBindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
  }

  public abstract void setViewModel(app.institutions.InstitutionListeners ViewModel);

  public abstract void setInstitutionDetails(
      com.evdavel.dalratia.domain.models.InstitutionDetails InstitutionDetails);

  @Nullable
  public app.institutions.InstitutionListeners getViewModel() {
      return viewModel;
  }

  @Nullable
  public com.evdavel.dalratia.domain.models.InstitutionDetails getInstitutionDetails() {
      return institutionDetails;
  }
}
