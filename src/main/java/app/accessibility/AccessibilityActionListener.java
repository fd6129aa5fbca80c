/*
 * Declares a callback that takes a view and one of seven empty abstract action span kinds, all
 * sharing the ActionSpanBase parent, and returns a boolean from onAction.
 */
package app.accessibility;

import android.view.View;

public interface AccessibilityActionListener {

    abstract class ActionSpanBase {}

    abstract class FocusActionSpan extends ActionSpanBase {}

    abstract class LinkActionSpan extends ActionSpanBase {}

    abstract class DismissActionSpan extends ActionSpanBase {}

    abstract class HeadingActionSpan extends ActionSpanBase {}

    abstract class ToggleActionSpan extends ActionSpanBase {}

    abstract class SelectActionSpan extends ActionSpanBase {}

    abstract class ScrollActionSpan extends ActionSpanBase {}

    /**
     * Receives the parent type, so one implementation covers every span kind and has to check the
     * concrete subclass itself.
     */
    boolean onAction(View view, ActionSpanBase action);

}
