/*
 * Contract the generated component satisfies to inject a CriminalRecordFragment.
 */
package app.criminalrecord;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordFragment;

/**
 * Injector interface for CriminalRecordFragment.
 */
public interface CriminalRecordFragmentInjector {
    void injectCriminalRecordFragment(CriminalRecordFragment fragment);
}
