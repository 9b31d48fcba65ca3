package ui.util.ads;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Whether list holders align their texts to the end edge at creation: for right-to-left locales.
 */
public final class AdPolicy {

    public static boolean isRtlLocale() {
        // The default locale is read on every call, so a locale change applies to holders created
        // after it.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
