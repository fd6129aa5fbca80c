/*
 * Builds numbered choices from 1 through n, each unselected, with the number as both id and label;
 * map casts its input to Integer and forwards it to createChoices.
 */
package app.choice2;

import kotlin.collections.CollectionsKt;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.domain.models.choose.Choice;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class IntegerChoiceMapper extends AbstractMapper {
    @Override
    public Object map(Object source) {
        return createChoices((Integer) source);
    }

    public List<Choice> createChoices(Integer n) {
        // A null count falls back to 1, so null gives one choice labelled "1". A count of 0 or
        // less makes an empty range and an empty list; for example, 3 gives choices 1, 2 and 3.
        int endInclusive = n != null ? n.intValue() : 1;
        IntRange range = new IntRange(1, endInclusive);
        Iterable iterable = CollectionsKt.toList(range);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            int value = number.intValue();
            arrayList.add(new Choice(false, value, String.valueOf(value)));
        }
        return arrayList;
    }
}
