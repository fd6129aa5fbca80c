/*
 * Maps integer keys to icon and label resource ids, and strings to resource ids.
 */
package app.browse;

public interface BrowseResolver {
    int getIconResId(int i);

    int getLabelResId(int i);

    int resolveResId(String str);
}
