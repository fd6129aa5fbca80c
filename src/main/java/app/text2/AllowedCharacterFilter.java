/*
 * Input filter that drops each character the subclass rejects. If every character in the range
 * passes, it returns null so the edit is kept as typed. Otherwise it returns the kept characters,
 * carrying spans over when the source is Spanned.
 */
package app.text2;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public abstract class AllowedCharacterFilter implements InputFilter {

    public abstract boolean isAllowedCharacter(Character c);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Sized to the incoming range, since the result can only shrink; keepOriginal turns false
        // at the first rejected character.
        StringBuilder filteredChar = new StringBuilder(end - start);
        boolean keepOriginal = true;

        CharSequence result = filteredChar;

        for (int i = start; i < end; i++) {
            // A null source leaves nothing collected and keepOriginal true, so the method returns
            // null.
            if (source == null) {
                break;
            }
            char c = source.charAt(i);
            // Example: source "ab#c" with '#' rejected collects "abc" and marks the input changed.
            if (isAllowedCharacter(c)) {
                filteredChar.append(c);
            } else {
                keepOriginal = false;
            }
        }

        // Returning null accepts the original input unchanged.
        if (keepOriginal) {
            result = null;
        } else {
            // A non-Spanned source gets the plain StringBuilder back without spans.
            if (source instanceof Spanned) {
                SpannableString ss = new SpannableString(filteredChar);
                TextUtils.copySpansFrom((Spanned) source, start, filteredChar.length(), null, ss, 0);
                result = ss;
            }
        }

        return result;
    }
}
