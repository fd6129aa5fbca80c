/*
 * Turns a list of special tax vehicle categories into unselected Choice entries, one per category
 * and in list order, with the category id as the choice id and its name as the label; map casts
 * its input to a list and forwards it to createChoices.
 */
package app.choice2;

import kotlin.collections.CollectionsKt;
import app.resource.AbstractMapper;

import com.evdavel.dalratia.domain.models.choose.Choice;

import app.tax2.SpecialTaxVehicleCategory;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceListMapper2 extends AbstractMapper {
    @Override
    public Object map(Object input) {
        return createChoices((List) input);
    }

    public List<Choice> createChoices(List categories) {
        List result;
        if (categories != null) {
            Iterable<SpecialTaxVehicleCategory> iterable = (Iterable) categories;
            // Pre-sized to the input's size. Each element must be a SpecialTaxVehicleCategory, or
            // the loop throws ClassCastException; a null input yields an empty list instead.
            List mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SpecialTaxVehicleCategory category : iterable) {
                mapped.add(new Choice(false, category.getId(), category.getName()));
            }
            result = mapped;
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }
}
