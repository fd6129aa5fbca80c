/*
 * Lets a generated component inject dependencies into a contact info fragment.
 */
package app.contact;

import com.evdavel.dalratia.ui.publicdata.contact.ContactInfoFragment;

public interface ContactInfoInjector {
    void injectContactInfoFragment(ContactInfoFragment contactInfoFragment);
}
