/*
 * Singleton helpers for writing a UTF-8 text file through Okio and for checking whether the device
 * runs at least a given Android SDK level.
 */
package app.util;

import android.os.Build;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

public final class AndroidUtils {

    public static final AndroidUtils INSTANCE = new AndroidUtils();

    public final void writeTextFile(String path, String fileName, String content) {


        // Any null argument turns the call into a silent no-op rather than an error.
        if (path == null || fileName == null || content == null) {

            return;
        }


        File fDir = new File(path);
        // The mkdirs result is ignored; if the directory still doesn't exist, opening the sink
        // throws and the exception is only printed.
        if (!fDir.exists()) {
            fDir.mkdirs();
        }
        // The false flag truncates any existing file instead of appending to it; the sink is
        // closed whether or not writeUtf8 throws.
        try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(new File(path, fileName), false))) {
            bufferedSink.writeUtf8(content);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Each version check is inclusive, e.g. isAndroidP is true on API 28 and every later level.
     */
    public final boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final boolean isAndroidO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public final boolean isAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public final boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public final boolean isNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
