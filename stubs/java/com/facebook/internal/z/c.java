// Stand-in for the social SDK's instrument file helper (no network), used by
// com.facebook.internal.z.e.a: reads, writes and deletes the JSON report files kept in the
// "instrument" directory of the app's cache.
package com.facebook.internal.z;

import android.content.Context;

import com.facebook.appevents.g_2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class c {

    public static File a() {
        Context context = g_2.b();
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
    public static JSONObject a(String name, boolean deleteOnException) {
        File dir = a();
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

    public static void a(String name, String content) {
        File dir = a();
        if (dir == null || name == null || content == null) return;
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public static boolean a(String name) {
        File dir = a();
        if (dir == null || name == null) return false;
        return new File(dir, name).delete();
    }
}
