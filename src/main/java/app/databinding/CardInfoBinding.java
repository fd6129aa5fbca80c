/*
 * Declares the abstract binding for a card layout. It holds a CardView and two TextViews handed in
 * by a subclass, plus five nullable variables: two Boolean flags and three strings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    // variables
    @Nullable
    protected Boolean mFirstFlag;
    @Nullable
    protected String mFirstText;
    @Nullable
    protected Boolean mSecondFlag;
    @Nullable
    protected String mSecondText;
    @Nullable
    protected String mThirdText;

    /**
     * The views arrive already resolved by the subclass, and _localFieldCount is passed straight
     * to ViewDataBinding as the number of observable slots it tracks.
     */
    protected CardInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final CardView cardView, final TextView firstLabel, final TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * The setters are left to subclasses, so this class sets no rule for null values.
     */
    public abstract void setFirstFlag(@Nullable Boolean FirstFlag);

    public abstract void setFirstText(@Nullable String FirstText);

    public abstract void setSecondFlag(@Nullable Boolean SecondFlag);

    public abstract void setSecondText(@Nullable String SecondText);

    public abstract void setThirdText(@Nullable String ThirdText);

    /**
     * The getters only read the protected fields, and nothing in this class writes them, so any
     * value comes from a subclass and is null until one stores it.
     */
    @Nullable
    public Boolean getFirstFlag() {
        return mFirstFlag;
    }

    @Nullable
    public String getFirstText() {
        return mFirstText;
    }

    @Nullable
    public Boolean getSecondFlag() {
        return mSecondFlag;
    }

    @Nullable
    public String getSecondText() {
        return mSecondText;
    }

    @Nullable
    public String getThirdText() {
        return mThirdText;
    }
}
