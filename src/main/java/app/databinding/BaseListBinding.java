/*
 * Abstract data-binding base for a list layout. It keeps final references to a Guideline, a
 * RecyclerView and a TextView named emptyText, all set once by the subclass constructor, and
 * unlike the other bases here it carries no view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
