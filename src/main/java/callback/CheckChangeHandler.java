package callback;

/**
 * Checked-change listener of the binding classes: hands each change on to its binding together
 * with the id of the button that changed.
 */
public final class CheckChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckChangeCallback mListener;
    final int mSourceId;

    public CheckChangeHandler(CheckChangeCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface CheckChangeCallback {
        void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
