package callback;

/**
 * Item-selected listener of the binding classes: hands the selection on to its binding together
 * with the id of the view.
 */
public final class BindingItemSelectedListener implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    final BindingItemSelectedHandler mListener;
    final int mSourceId;

    public BindingItemSelectedListener(BindingItemSelectedHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        mListener.onItemSelected(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface BindingItemSelectedHandler {
        void onItemSelected(int sourceId, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3);
    }
}
