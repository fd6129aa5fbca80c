/*
 * Holds another public, non-final tag with the contact view model name.
 */
package app.contact;

public abstract class ContactTagHolder {
    public static String tag = "app.contact.ContactViewModel";
}
