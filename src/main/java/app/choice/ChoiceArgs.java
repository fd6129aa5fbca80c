package app.choice;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.choose.ChoiceData;

/**
 * Arguments of the choose screen (navigation graph chooseFragment): the ChoiceData to pick from.
 */
public class ChoiceArgs implements NavArgs {
    private ChoiceData data;

    private ChoiceArgs() {
    }

    public static ChoiceArgs fromBundle(Bundle bundle) {
        ChoiceArgs result = new ChoiceArgs();
        bundle.setClassLoader(ChoiceArgs.class.getClassLoader());
        result.data = bundle.getParcelable("data");
        return result;
    }

    public ChoiceData getData() {
        return data;
    }
}
