package callback;

/**
 * After-text-changed listener of the binding classes: hands the edited text on to its binding
 * together with the id of the field.
 */
public final class TextWatcherHandler implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
    final TextWatcherCallback mListener;
    final int mSourceId;

    public TextWatcherHandler(TextWatcherCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(android.text.Editable callbackArg_0) {
        mListener.onEditTextChanged(mSourceId, callbackArg_0);
    }

    public interface TextWatcherCallback {
        void onEditTextChanged(int sourceId, android.text.Editable callbackArg_0);
    }
}
