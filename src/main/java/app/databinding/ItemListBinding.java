/*
 * Declares typed view references for a list screen (two guidelines, a RecyclerView, a title and a
 * subtitle) plus a bindable PlateTypeViewModel. ItemListBindingImpl supplies the views from its
 * bindings array and sets viewModel through its setViewModel, which also triggers the subtitle
 * refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import platetype.PlateTypeViewModel;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected PlateTypeViewModel viewModel;

    /**
     * Once the subclass passes them in, all five views are final and non-null; localfieldCount
     * sets the number of observable slots.
     */
    protected ItemListBinding(
            Object localbindingComponent,
            View localroot,
            int localfieldCount,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText) {
        super(localbindingComponent, localroot, localfieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
