/*
 * Holds a public, non-final string tag naming the contact view model.
 */
package app.contact;

public abstract class ContactLogTag {
    public static String tag = "app.contact.ContactViewModel";
}
