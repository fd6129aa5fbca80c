/*
 * Allows a character only when its one-character string fully matches the shared allowed-character
 * pattern.
 */
package app.text2;

public final class PatternCharacterFilter extends AllowedCharacterFilter {

    @Override
    public boolean isAllowedCharacter(Character c) {
        return AllowedCharacterPattern.getPattern().matches(String.valueOf(c));
    }
}
