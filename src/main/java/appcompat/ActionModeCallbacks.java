/*
 * Callbacks a host implements to hear when an action mode starts or finishes and to start a
 * support action mode; both AppCompatDelegate factories take one.
 */
package appcompat;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallbacks {
    void onActionModeFinished(ActionMode actionMode);

    void onActionModeStarted(ActionMode actionMode);

    ActionMode startSupportActionMode(ActionMode.Callback callback);
}
