package app.text2;

import kotlin.text.Regex;

public abstract class AllowedCharacterPattern {

    /*
    A single allowed character: letters, combining marks, digits, whitespace
    and the symbols - . ' , & ( ) ` / ".
     */
    private static final Regex PATTERN = new Regex("^([a-zA-Z\\p{L}\\p{L}\\p{M}0-9 \\-.',&()`/\"\\s])");

    /**
     * Every call returns the same shared instance.
     */
    public static final Regex getPattern() {
        return PATTERN;
    }
}
