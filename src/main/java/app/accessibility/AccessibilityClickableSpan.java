/*
 * A clickable text span that forwards a fixed action id to a SpanActionHandler on each click,
 * along with a Bundle carrying its span id.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    private final SpanActionHandler handler;
    private final int actionId;
    private final int spanId; // in this context it only serves to uniquely identify the span

    public AccessibilityClickableSpan(int spanId, SpanActionHandler handler, int actionId) {
        this.spanId = spanId;
        this.handler = handler;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        // A new Bundle is built per click, and the handler side has to read the span id under this
        // exact key string.
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        handler.dispatch(actionId, args);
    }
}
