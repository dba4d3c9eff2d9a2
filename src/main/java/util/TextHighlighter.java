package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours each place where a search keyword appears in a text.
 */
public class TextHighlighter {

    /**
     * The text with every occurrence of keyword, in any letter case, in the colour; a null text
     * gives "".
     */
    public static CharSequence highlight(String text, String keyword, int color) {
        if (text == null) {
            return "";
        }
        SpannableString highlighted = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return highlighted;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        for (int at = lowerText.indexOf(lowerKeyword); at >= 0; at = lowerText.indexOf(lowerKeyword, at + lowerKeyword.length())) {
            highlighted.setSpan(new ForegroundColorSpan(color), at, at + lowerKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }
}
