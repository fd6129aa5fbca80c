package app.chat.mapping;

import app.chat.action.ChatLabelAction;
import app.collections.CollectionUtils;
import app.regex.RegexMatcher;
import app.regex.StringsKt;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChatLabelListMapper extends AbstractMapper {
    /**
     * Null input yields an empty list; every label keeps its text and gets one action.
     */
    public List<ChatLabel> mapLabels(List<String> labels) {
        List<ChatLabel> destination;
        if (labels != null) {
            Iterable<String> iterable = labels;
            Collection<ChatLabel> collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (String label : iterable) {
                // A request for another photo opens the camera, form field names ask for input, the rest are buttons.
                ChatLabel chatLabel;
                // The photo check runs first, so a label that also names a form field still gets
                // TAKE_PICTURE.
                if (StringsKt.contains(label, "Încarcă altă poză", false, 2, null)) {
                    chatLabel = new ChatLabel(label, null, ChatLabelAction.TAKE_PICTURE, false, 10, null);
                } else if (new RegexMatcher("Suma|Seria|Numărul|Data întocmirii|Data comunicării").matches(label)) {
                    chatLabel = new ChatLabel(label, null, ChatLabelAction.USER_INPUT, false, 10, null);
                } else {
                    chatLabel = new ChatLabel(label, null, ChatLabelAction.BUTTON, false, 10, null);
                }

                collection.add(chatLabel);
            }

            // Falls back to the empty list below when the conversion yields null.
            destination = CollectionUtils.toListOrNull(collection);
            if (destination != null) {
                return destination;
            }
        }

        destination = CollectionUtils.emptyList();
        return destination;
    }

    /**
     * Untyped entry point; the value must be a List or null, otherwise the cast throws.
     */
    @Override
    public Object apply(Object value) {
        return this.mapLabels((List) value);
    }
}
