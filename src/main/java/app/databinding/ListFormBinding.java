/*
 * Abstract binding holder for a search-style layout: guidelines, title, list, subtitle, an input
 * field, a card and three text views are public final fields set once by the protected
 * constructor. The protected BrowseViewModel slot is filled by ListFormBindingImpl.setViewModel
 * and read there when binding and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.browse.BrowseViewModel;

public abstract class ListFormBinding extends ViewDataBinding {

    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextInputEditText inputField;
    public final CardView cardView;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView statusText;

    protected BrowseViewModel viewModel;

    /**
     * Arguments are stored in the order received. The subclass decides by slot index which
     * inflated view goes to which field, so a field's name alone does not tell which view of the
     * layout it holds.
     */
    protected ListFormBinding(final Object bindingComponent,
                                   final View root,
                                   final int localFieldCount,
                                   final Guideline guidelineStart,
                                   final Guideline guidelineEnd,
                                   final TextView titleText,
                                   final RecyclerView recyclerView,
                                   final TextView subtitleText,
                                   final TextInputEditText inputField,
                                   final CardView cardView,
                                   final TextView amountText,
                                   final TextView feeText,
                                   final TextView statusText) {

        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.cardView = cardView;
        this.amountText = amountText;
        this.feeText = feeText;
        this.statusText = statusText;
    }

}
