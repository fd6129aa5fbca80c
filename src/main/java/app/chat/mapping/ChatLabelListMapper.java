/*
 * Turns a list of label strings into ChatLabel objects and picks an action for each from its text:
 * a fixed phrase anywhere in the label gives TAKE_PICTURE, an exact field name gives USER_INPUT,
 * and anything else gives BUTTON. Every label gets a new random UUID as its id, so mapping the
 * same list twice gives different ids. A null list maps to an empty list.
 */
package app.chat.mapping;

import actions.ChatLabelAction;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class ChatLabelListMapper extends AbstractMapper {
    public List<ChatLabel> mapLabels(List<String> labels) {
        List<ChatLabel> destination;
        if (labels != null) {
            Iterable<String> iterable = labels;
            // Presized to the input size.
            Collection<ChatLabel> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String label : iterable) {
                // A request for another photo opens the camera, form field names ask for input, the rest are buttons.
                ChatLabel chatLabel;
                // Case-sensitive substring test, so the phrase may sit anywhere inside a longer
                // label.
                if (StringsKt.contains(label, "Încarcă altă poză", false)) {
                    chatLabel = new ChatLabel(label, UUID.randomUUID().toString(), ChatLabelAction.TAKE_PICTURE, false);
                } else if (new Regex("Suma|Seria|Numărul|Data întocmirii|Data comunicării").matches(label)) {
                    chatLabel = new ChatLabel(label, UUID.randomUUID().toString(), ChatLabelAction.USER_INPUT, false);
                } else {
                    chatLabel = new ChatLabel(label, UUID.randomUUID().toString(), ChatLabelAction.BUTTON, false);
                }

                collection.add(chatLabel);
            }

            destination = (List<ChatLabel>) collection;
            if (destination != null) {
                return destination;
            }
        }

        destination = CollectionsKt.emptyList();
        return destination;
    }

    @Override
    public Object map(Object value) {
        // Untyped entry point; a non-list argument throws ClassCastException.
        return this.mapLabels((List) value);
    }
}
