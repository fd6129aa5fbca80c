/*
 * Builds a contact view model from the application, contact API, session state and payment API,
 * forwarding them unchanged to its constructor.
 */
package app.contact;

import app.repository.ContactApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class ContactInfoModule implements DaggerProvider {
    public static ContactViewModel createContactInfoFragment(Application application, ContactApi contactApi, AppSessionState appSessionState, PaymentApi payment) {
        return new ContactViewModel(application, contactApi, appSessionState, payment);
    }
}
