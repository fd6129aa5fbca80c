/*
 * Abstract data-binding base holding final references to a RecyclerView, two Guidelines, an
 * ImageView and four TextViews, all supplied by a subclass through the constructor, plus a
 * protected listViewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.alarms.AlarmsListViewModel;

public abstract class ConversationListBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final TextView statusText;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView countText;
    public final TextView dateText;

    /**
     * The four TextView parameters and the two Guidelines are told apart only by position, so
     * callers must follow this exact order; a swap still compiles.
     */
    protected ConversationListBinding(Object p2, View root, int p3, RecyclerView itemList2,
                                      Guideline topGuideline2, Guideline bottomGuideline2,
                                      ImageView avatarImage2, TextView nameText, TextView dateText,
                                      TextView statusText, TextView countText) {
        super(p2, root, p3);

        this.itemList = itemList2;
        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        this.avatarImage = avatarImage2;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
    }

    /**
     * Declared after the constructor and set by neither it nor any other code here, so it stays
     * null until a subclass assigns it.
     */
    protected AlarmsListViewModel listViewModel;
}
