// Stand-in for the social SDK's instrument file helper (no network), used by
// com.facebook.internal.instrument.errorreport.ErrorReportData: reads, writes and deletes the JSON
// report files kept in the "instrument" directory of the app's cache.
package com.facebook.internal.instrument;

import android.content.Context;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class InstrumentUtility {

    public static File getInstrumentReportDir() {
        Context context = FacebookSdk.getApplicationContext();
        File dir = new File(context.getCacheDir(), "instrument");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /**
     * Reads the file's JSON; null when it is missing or not JSON, and then the file is deleted if
     * deleteOnException is set.
     */
    public static JSONObject readFile(String name, boolean deleteOnException) {
        File dir = getInstrumentReportDir();
        if (dir == null || name == null) return null;
        File file = new File(dir, name);
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new JSONObject(new String(buffer, 0, read, StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnException) file.delete();
        }
        return null;
    }

    public static void writeFile(String name, String content) {
        File dir = getInstrumentReportDir();
        if (dir == null || name == null || content == null) return;
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public static boolean deleteFile(String name) {
        File dir = getInstrumentReportDir();
        if (dir == null || name == null) return false;
        return new File(dir, name).delete();
    }
}
