package app.text2;

import app.regex.RegexPattern;

public abstract class AllowedCharacterPattern {

    /*
    A single allowed character: letters, combining marks, digits, whitespace
    and the symbols - . ' , & ( ) ` / ".
     */
    private static final RegexPattern PATTERN = new RegexPattern("^([a-zA-Z\\p{L}\\p{L}\\p{M}0-9 \\-.',&()`/\"\\s])");

    /**
     * Every call returns the same shared instance.
     */
    public static final RegexPattern getPattern() {
        return PATTERN;
    }
}
