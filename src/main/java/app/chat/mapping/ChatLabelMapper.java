package app.chat.mapping;

import app.collections.CollectionUtils;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChatLabelMapper extends AbstractMapper {
    /**
     * Keeps at most the first four labels; null input yields an empty list.
     */
    public List<ChatLabel> mapFirstLabels(List<String> labels) {
        List<ChatLabel> destination;
        if (labels != null) {
            List firstLabels = CollectionUtils.take(labels, 4);
            if (firstLabels != null) {
                Iterable<String> iterable = firstLabels;
                Collection<ChatLabel> collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (String label : iterable) {
                    // No action is set here, unlike ChatLabelListMapper, which assigns one to
                    // every label.
                    collection.add(new ChatLabel(label, null, null, false, 14, null));
                }

                destination = CollectionUtils.toListOrNull(collection);
                if (destination != null) {
                    return destination;
                }
            }
        }

        destination = CollectionUtils.emptyList();
        return destination;
    }

    @Override
    public Object apply(Object value) {
        return this.mapFirstLabels((List) value);
    }
}
