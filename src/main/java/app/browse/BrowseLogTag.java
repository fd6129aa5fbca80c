package app.browse;

public abstract class BrowseLogTag {
    /**
     * Not final, so any class can reassign this tag at run time.
     */
    public static String tag = "v3.k";
}
