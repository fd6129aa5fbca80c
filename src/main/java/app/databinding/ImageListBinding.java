/*
 * Abstract binding holder for a layout with two guidelines, an image, a list and three text views,
 * all exposed as public final fields. The protected AlarmsViewModel slot is set by
 * ImageListBindingImpl.setViewModel and read there when binding and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {

    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;

    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public final TextView actionText;
    public final TextView titleText;
    public final TextView subtitleText;

    protected app.alarms2.AlarmsViewModel viewModel;

    /**
     * Every view argument is stored as given. localFieldCount goes straight to ViewDataBinding and
     * sizes how many LiveData sources the subclass may register; ImageListBindingImpl passes 1.
     */
    protected ImageListBinding(final Object bindingComponent,
                                    final View root,
                                    final int localFieldCount,
                                    final Guideline guidelineStart,
                                    final Guideline guidelineEnd,
                                    final ImageView imageView,
                                    final RecyclerView recyclerView,
                                    final TextView actionText,
                                    final TextView titleText,
                                    final TextView subtitleText) {

        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
