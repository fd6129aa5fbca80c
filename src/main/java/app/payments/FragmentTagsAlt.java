package app.payments;

/**
 * Mutable public static; holds the same string as FragmentTags.PRIMARY_TAG.
 */
public abstract class FragmentTagsAlt {
    public static String ALT_TAG = "N3.H";
}
