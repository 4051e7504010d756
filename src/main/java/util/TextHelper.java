package util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.text.MessageFormat;

import kz.prividex.mobile.R;

/**
 * Static text helpers: blank checks, trimmed input, coloured spans, HTML, Russian plural counts and
 * phone numbers.
 */
public class TextHelper {

    private static final char NBSP = '\u00A0';

    private TextHelper() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmptyText(EditText editText) {
        return getTrimmedText(editText).isEmpty();
    }

    /**
     * The field's text without leading and trailing whitespace; "" when it has none.
     */
    public static String getTrimmedText(EditText editText) {
        return getTrimmedTextView(editText);
    }

    public static String getTrimmedTextView(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Server HTML (addresses, delivery and payment descriptions) as styled text for a TextView.
     */
    public static Spanned fromHtmlText(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Wraps an HTML fragment from the server into a page for WebView.loadDataWithBaseURL: scaled to
     * the screen width, in the app's text and link colours (so it follows the night theme), with
     * images no wider than the screen.
     */
    public static String buildHtmlPage(Context context, String body) {
        String textColor = toCssColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        String linkColor = toCssColor(ContextCompat.getColor(context, R.color.colorLink));
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;font-family:sans-serif;color:" + textColor
                + ";background-color:transparent;word-wrap:break-word}"
                + "a{color:" + linkColor + "}img{max-width:100%;height:auto}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    private static String toCssColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * The text with the characters from "from" (inclusive) to "to" (exclusive) in the given
     * colour.
     */
    public static Spannable toColoredSpanned(String text, int from, int to, int color) {
        return setColorSpan(new SpannableString(text), from, to, color);
    }

    /**
     * Adds one more colour span to already spanned text and returns it.
     */
    public static Spannable setColorSpan(Spannable text, int from, int to, int color) {
        text.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Fills the price into a MessageFormat template such as "Итого: {0}", keeping the price on one
     * line. A non-zero priceColorRes colours the price part; 0 leaves the text's own colour.
     */
    public static CharSequence priceText(Context context, String template, String price, int priceColorRes) {
        String priceValue = price == null ? "" : replaceSpacesWithNbsp(price);
        String text = MessageFormat.format(template, priceValue);
        int from = text.lastIndexOf(priceValue);
        if (priceColorRes == 0 || priceValue.isEmpty() || from < 0) {
            return text;
        }
        return toColoredSpanned(text, from, from + priceValue.length(), ContextCompat.getColor(context, priceColorRes));
    }

    /**
     * "1 товар", "3 товара", "5 товаров"; a null count reads as 0.
     */
    public static String productCountText(Context context, Integer count) {
        int value = count == null ? 0 : count;
        return value + " " + pluralForm(value, context.getString(R.string.product_singular),
                context.getString(R.string.product_plural_1), context.getString(R.string.product_plural_2));
    }

    /**
     * "1 отзыв", "3 отзыва", "5 отзывов"; a null count reads as 0.
     */
    public static String reviewCountText(Context context, Integer count) {
        int value = count == null ? 0 : count;
        return value + " " + pluralForm(value, "отзыв", "отзыва", "отзывов");
    }

    /**
     * "1 подписка", "3 подписки", "5 подписок".
     */
    public static String subscriptionCountText(Context context, int count) {
        return count + " " + pluralForm(count, "подписка", "подписки", "подписок");
    }

    /**
     * The Russian plural form for the count: one (1, 21, 101…), few (2-4, 22-24…) or many (0, 5-20,
     * 25-30…), the same rule as CartCountBottomSheet.
     */
    private static String pluralForm(int count, String one, String few, String many) {
        int units = Math.abs(count) % 10;
        int tens = (Math.abs(count) / 10) % 10;
        if (units == 1 && tens != 1) {
            return one;
        } else if (units >= 2 && units <= 4 && tens != 1) {
            return few;
        } else {
            return many;
        }
    }

    /**
     * Spaces become non-breaking, so an amount such as "1 990 ₸" never wraps; null stays null.
     */
    public static String replaceSpacesWithNbsp(String text) {
        return text == null ? null : text.replace(' ', NBSP);
    }

    /**
     * Only the digits of the text, e.g. "+7 (701) 123-45-67" gives "77011234567"; null when there
     * are none.
     */
    public static String digitsOnly(String text) {
        if (text == null) {
            return null;
        }
        String digits = text.replaceAll("\\D", "");
        return digits.isEmpty() ? null : digits;
    }

    /**
     * The phone number as digits with the country code, ready for "tel:+": a local "8 701 …" or a
     * ten-digit "701 …" gets the code 7. Null when there are no digits.
     */
    public static String normalizePhone(String phone) {
        String digits = digitsOnly(phone);
        if (digits == null) {
            return null;
        }
        if (digits.length() == 11 && digits.startsWith("8")) {
            return "7" + digits.substring(1);
        }
        if (digits.length() == 10) {
            return "7" + digits;
        }
        return digits;
    }

}
