/*
 * Abstract binding for a license-plate option row. It holds an icon, a radio button and their
 * layout, plus two bound variables: the selected flag and the geometry type. Subclasses implement
 * the two setters, and the getters return whatever those setters stored. Either getter can return
 * null until its setter has run.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;

public abstract class LicensePlateBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ConstraintLayout rootLayout;

  public final MaterialRadioButton radioButton;

  /**
   * This is a boxed Boolean, so null means not yet set rather than false; callers that unbox
   * getSelected must handle null.
   */
  protected Boolean selected;

  protected LicensePlateGeometryType geometryType;

  protected LicensePlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout rootLayout, MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setGeometryType(LicensePlateGeometryType geometryType);

  @Nullable
  public Boolean getSelected() {
      return selected;
  }

  @Nullable
  public LicensePlateGeometryType getGeometryType() {
      return geometryType;
  }
}
