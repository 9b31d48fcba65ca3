package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns the server's date text ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") into the given pattern.
 */
object DateFormatter {

    @JvmStatic
    fun format(date: String, pattern: String): String {
        // The longer pattern must come first. parse also accepts "yyyy-MM-dd" on the longer text
        // and ignores the rest, which would drop the time.
        for (serverPattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val parsed = SimpleDateFormat(serverPattern, Locale.US).parse(date)
                if (parsed != null) return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
            } catch (e: ParseException) {
            }
        }
        // Text that neither pattern reads is returned unchanged.
        return date
    }
}
