package app.accessibility;

import android.os.Bundle;

/**
 * Receives the action of an AccessibilityClickableSpan with its arguments.
 */
public interface SpanActionHandler {
    boolean dispatch(int actionId, Bundle args);
}
