package app.criminalrecord;

import data.prefs.PreferenceStore;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordFragment;

/**
 * Injection helper for CriminalRecordFragment.
 * Sets the injected field on the fragment.
 */
public abstract class CriminalRecordFragmentInjections {

    /**
     * Assigns the field directly with no null check, so a null store is assigned as is.
     */
    public static void injectViewModel(CriminalRecordFragment fragment, PreferenceStore viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
