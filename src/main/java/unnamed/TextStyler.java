package unnamed;

import android.text.Spanned;
import android.text.SpannableString;

import util.TextHelper;

/**
 * Colours a part of a label found by its text.
 */
public class TextStyler {

    private TextStyler() {
    }

    /**
     * The text with the first occurrence of part in the given colour; when part does not occur,
     * the text is returned without colour.
     */
    public static Spanned highlightText(String text, String part, int color) {
        int from = text.indexOf(part);
        if (from < 0) {
            return new SpannableString(text);
        }
        return TextHelper.toColoredSpanned(text, from, from + part.length(), color);
    }
}
