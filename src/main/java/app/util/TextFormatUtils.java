/*
 * Formatting helpers: HTML to styled text, compact counts with K, M or B suffixes, and singular or
 * plural string resources filled with a count.
 */
package app.util;

import android.content.Context;
import android.text.Html;

public final class TextFormatUtils {

    public static final TextFormatUtils INSTANCE = new TextFormatUtils();

    public static final CharSequence fromHtml(String text) {


        // From Nougat the legacy mode flag is passed; older versions use the one-argument form.
        return AndroidUtils.INSTANCE.isNougat() ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);

    }

    public static final String formatCount(long count) {


        // Division truncates, so 1500 gives 1K, 999999 gives 999K and 1234567 gives 1M.
        if (1000 <= count && count <= 999999) {

            return "" + count / 1000 + "K";
        }

        if (1000000 <= count && count <= 999999999) {

            return "" + count / 1000000 + "M";
        }

        if (count >= 1000000000) {

            return "" + count / 1000000000 + "B";
        }


        // Counts under 1000, negatives included, are printed unchanged.
        return "" + count;
    }

    /**
     * Only counts above 1 take the plural resource, so 0 and 1 use resSingular. When the format fails,
     * the bare number is returned.
     */
    public static final String formatPluralText(Context mContext, long count, int resSingular, int resPlural) {

        try {

            if (count > 1) {
                // The count is passed as a String, so the resource's placeholder must accept a
                // string, as %s does.
                return String.format(mContext.getString(resPlural), "" + count);
            } else {
                return String.format(mContext.getString(resSingular), "" + count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "" + count;
    }

}
