package com.facebook.internal.z.e;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.internal.z.c;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class a {
    @Nullable
    public Long c_3;

    @Nullable
    public String b;
    public String a;

    public a(File file) {
        a = file.getName();
        // Fields stay null when the file content cannot be read as JSON, so c() then reports the
        // entry as invalid.
        JSONObject content = c.a(a, true);
        if (content != null) {
            c_3 = content.optLong("timestamp", 0);
            b = content.optString("error_message", null);
        }
    }

    public a(String errorMessage) {
        // Seconds, not milliseconds, so two entries made in the same second get the same file
        // name.
        c_3 = System.currentTimeMillis() / 1000;
        this.b = errorMessage;
        a = new StringBuffer()
                .append("error_log_")
                .append(c_3)
                .append(".json")
                .toString();
    }

    /**
     * Orders newest first; an entry with no timestamp sorts before every other, even one that also
     * lacks a timestamp.
     */
    public int a(a rhs) {
        if (c_3 == null) {
            return -1;
        } else if (rhs.c_3 == null) {
            return 1;
        } else {
            return rhs.c_3.compareTo(c_3);
        }
    }

    public void a() {
        c.a(a);
    }

    @Nullable
    public JSONObject b() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (c_3 != null) {
                jsonObject.put("timestamp", c_3);
            }
            jsonObject.put("error_message", b);
        } catch (JSONException ignored) {
            return null;
        }
        return jsonObject;
    }

    public boolean c() {
        return (b != null &&
                c_3 != null);
    }

    /**
     * Only entries with both a message and a timestamp are written.
     */
    public void d() {
        if (c()) {
            c.a(a, this.toString());
        }
    }

    @Nullable
    @Override
    public String toString() {
        JSONObject json = b();
        return json == null ?
                null : json.toString();
    }
}
