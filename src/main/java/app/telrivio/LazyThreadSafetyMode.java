/*
 * Lists three thread-safety modes, with Kotlin enum entries built from values().
 */
package app.telrivio;

public enum LazyThreadSafetyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
