package app.institutions;

import com.evdavel.dalratia.ui.publicdata.institutions.InstitutionsFragment;

/**
 * InstitutionBaseFragment casts its generated component to this to inject InstitutionsFragment.
 */
public interface InstitutionInjector {
    void injectInstitutionsFragment(InstitutionsFragment institutionsFragment);
}
