/*
 * Holds a form field's text input and its surrounding input layout, together with the values a
 * layout binds onto them: maximum length, required flag, error holder, input filters, enabled
 * flag, hint and text. Subclasses implement the abstract setters. The getters here only read the
 * protected fields, so each returns whatever a subclass stored there, and null before that.
 */
package app.databinding;

import android.text.InputFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextInputLayout inputLayout;
    protected Integer mMaxLength;
    protected Boolean mRequired;
    /**
     * A raw MutableLiveData, so the type of the value it carries is not checked here and a reader
     * must cast it.
     */
    protected MutableLiveData mError;
    /**
     * Has no setter or getter in this class, so only subclasses read or write it.
     */
    protected InputFilter[] mFilters;
    protected Boolean mEnabled;
    protected String mHint;
    protected String mText;
    /**
     * Both views are stored once, after the base class is initialised, as final references.
     */
    protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputEditText
        , TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
    public abstract void setMaxLength(@Nullable Integer maxLength);
    public abstract void setRequired(@Nullable Boolean required);
    public abstract void setError(@Nullable MutableLiveData error);
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setHint(@Nullable String hint);
    public abstract void setText(@Nullable String text);

    @Nullable
    public Integer getMaxLength() {
        return mMaxLength;
    }

    @Nullable
    public Boolean getRequired() {
        return mRequired;
    }

    @Nullable
    public MutableLiveData getError() {
        return mError;
    }

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    @Nullable
    public String getHint() {
        return mHint;
    }

    @Nullable
    public String getText() {
        return mText;
    }
}
