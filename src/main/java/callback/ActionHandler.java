package callback;

/**
 * Function0 callback of the binding classes: hands the call on to its binding together with the
 * id of its source.
 */
public final class ActionHandler implements kotlin.jvm.functions.Function0 {
    final ActionCallback mListener;
    final int mSourceId;

    public ActionHandler(ActionCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public app.telrivio.UnitValue invoke() {
        return mListener.onItemAction(mSourceId);
    }

    public interface ActionCallback {
        app.telrivio.UnitValue onItemAction(int sourceId);
    }
}
