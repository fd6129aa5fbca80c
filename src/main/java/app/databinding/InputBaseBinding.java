/*
 * Declares the state, hint, required and enabled slots that a concrete input binding stores
 * through its own setters and exposes through the nullable getters here.
 */
package app.databinding;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an input field, a toggle and a label bound to a MutableLiveData state and three optional settings.
 */
public abstract class InputBaseBinding extends ViewDataBinding {
  public final com.evdavel.dalratia.common.views.DalratiaInputTextView inputView;

  public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

  public final android.widget.TextView labelText;

  /**
   * This is a raw MutableLiveData with no type argument, so what it carries is not checked by this
   * class.
   */
  protected androidx.lifecycle.MutableLiveData viewModelState;

  /**
   * hint, required and enabled stay null until a setter runs. The boxed Boolean types let the
   * getters report an unset value as null rather than false.
   */
  protected String hint;

  protected Boolean required;

  protected Boolean enabled;

  protected InputBaseBinding(Object dataBindingComponent, android.view.View root,
      int localFieldCount,
      com.evdavel.dalratia.common.views.DalratiaInputTextView inputView,
      androidx.appcompat.widget.SwitchCompat toggleSwitch,
      android.widget.TextView labelText) {
    super(dataBindingComponent, root, localFieldCount);
    this.inputView = inputView;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
  }

  /**
   * These setters are abstract; storing the value and any rebind are left to the subclass.
   */
  public abstract void setViewModelState(androidx.lifecycle.MutableLiveData ViewModelState);

  public abstract void setHint(String Hint);

  public abstract void setRequired(Boolean Required);

  public abstract void setEnabled(Boolean Enabled);

  @Nullable
  public androidx.lifecycle.MutableLiveData getViewModelState() {
      return viewModelState;
  }

  @Nullable
  public String getHint() {
      return hint;
  }

  @Nullable
  public Boolean getRequired() {
      return required;
  }

  @Nullable
  public Boolean getEnabled() {
      return enabled;
  }
}
