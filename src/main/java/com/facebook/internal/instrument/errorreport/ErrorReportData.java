/*
 * Holds one error report and moves it between memory and a JSON file through InstrumentUtility. A
 * report is built either by reading an existing file by its name, or from a new message stamped
 * with the current time in seconds, which also sets its file name. Only reports with both a
 * message and a timestamp are written.
 */
package com.facebook.internal.instrument.errorreport;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ErrorReportData {
    @Nullable
    public Long timestamp;

    @Nullable
    public String errorMessage;
    public String filename;

    public ErrorReportData(File file) {
        filename = file.getName();
        // Reads by file name only. If nothing is read, timestamp and errorMessage stay null and
        // isValid() returns false.
        JSONObject content = InstrumentUtility.readFile(filename, true);
        if (content != null) {
            // A file without a timestamp key yields 0, not null.
            timestamp = content.optLong("timestamp", 0);
            errorMessage = content.optString("error_message", null);
        }
    }

    public ErrorReportData(String errorMessage) {
        timestamp = System.currentTimeMillis() / 1000;
        this.errorMessage = errorMessage;
        // Example: a timestamp of 42 gives the file name error_log_42.json.
        filename = new StringBuffer()
                .append("error_log_")
                .append(timestamp)
                .append(".json")
                .toString();
    }

    public int compareTo(ErrorReportData rhs) {
        if (timestamp == null) {
            return -1;
        } else if (rhs.timestamp == null) {
            return 1;
        } else {
            // Compares rhs against this, so larger timestamps sort first. A null timestamp on this
            // side returns -1 even when rhs is also null.
            return rhs.timestamp.compareTo(timestamp);
        }
    }

    public void clear() {
        InstrumentUtility.deleteFile(filename);
    }

    @Nullable
    public JSONObject getParameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (timestamp != null) {
                jsonObject.put("timestamp", timestamp);
            }
            jsonObject.put("error_message", errorMessage);
        } catch (JSONException ignored) {
            return null;
        }
        return jsonObject;
    }

    public boolean isValid() {
        return (errorMessage != null &&
                timestamp != null);
    }

    public void save() {
        if (isValid()) {
            InstrumentUtility.writeFile(filename, this.toString());
        }
    }

    @Nullable
    @Override
    public String toString() {
        JSONObject json = getParameters();
        return json == null ?
                null : json.toString();
    }
}
