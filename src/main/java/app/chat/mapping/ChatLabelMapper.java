/*
 * Turns at most the first four label strings into ChatLabel objects, each with the MESSAGE action
 * and a new random UUID as its id. A null list gives an empty list, and map is the untyped entry
 * point that casts its argument and delegates here.
 */
package app.chat.mapping;

import actions.ChatLabelAction;
import kotlin.collections.CollectionsKt;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class ChatLabelMapper extends AbstractMapper {
    public List<ChatLabel> mapFirstLabels(List<String> labels) {
        List<ChatLabel> destination;
        if (labels != null) {
            // take keeps order and drops the rest: six labels give the first four, two labels give
            // both, and an empty list gives an empty result.
            List firstLabels = CollectionsKt.take(labels, 4);
            if (firstLabels != null) {
                Iterable<String> iterable = firstLabels;
                Collection<ChatLabel> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String label : iterable) {
                    // Every label gets the default MESSAGE action, unlike ChatLabelListMapper,
                    // which picks one per label.
                    collection.add(new ChatLabel(label, UUID.randomUUID().toString(), ChatLabelAction.MESSAGE, false));
                }

                destination = (List<ChatLabel>) collection;
                if (destination != null) {
                    return destination;
                }
            }
        }

        destination = CollectionsKt.emptyList();
        return destination;
    }

    @Override
    public Object map(Object value) {
        return this.mapFirstLabels((List) value);
    }
}
