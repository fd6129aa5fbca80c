package app.profile;

import com.evdavel.dalratia.ui.dashboard.profile.personaldata.edit.PersonalDataEditFragment;

/**
 * PersonalDataEditBaseFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface PersonalDataEditInjector {
    void injectPersonalDataEditFragment(PersonalDataEditFragment personalDataEditFragment);
}
