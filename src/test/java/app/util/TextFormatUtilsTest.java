/*
 * Checks the count shortener on the boundaries of each unit, and the singular or plural choice for
 * zero, one and two.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pelravo.co.movil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatUtilsTest {

    @Test
    public void countsShortenDownwardAndPluralFromTwo() {
        assertEquals("999", TextFormatUtils.formatCount(999));
        // 1999 gives "1K", not "2K", so counts are cut down to whole units; 2,500,000 likewise
        // gives "2M".
        assertEquals("1K", TextFormatUtils.formatCount(1999));
        assertEquals("2M", TextFormatUtils.formatCount(2_500_000));
        assertEquals("3B", TextFormatUtils.formatCount(3_000_000_000L));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1 view", TextFormatUtils.formatPluralText(context, 1, R.string.format_view, R.string.format_views));
        assertEquals("2 views", TextFormatUtils.formatPluralText(context, 2, R.string.format_view, R.string.format_views));
        // Zero takes the singular text, so only counts from two upward use the plural form.
        assertEquals("0 view", TextFormatUtils.formatPluralText(context, 0, R.string.format_view, R.string.format_views));
    }
}
