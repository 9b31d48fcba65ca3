/*
 * Saves an error entry, reads it back from its file with every field equal, clears it, and checks
 * that the file no longer reads as valid, even after an entry with a null message is saved.
 */
package com.facebook.internal.instrument.errorreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The error-log entry writes its JSON file, reads it back, deletes it; only complete entries are written. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportDataTest {

    @Test
    public void writesReadsBackAndDeletesItsFile() {
        ErrorReportData entry = new ErrorReportData("crash in player");
        entry.save();
        // The File constructor parses the JSON that save wrote under entry.filename.
        ErrorReportData read = new ErrorReportData(new File(entry.filename));
        assertTrue(read.isValid());
        assertEquals("crash in player", read.errorMessage);
        assertEquals(entry.timestamp, read.timestamp);
        assertEquals(entry.toString(), read.toString());

        // clear deletes the file, so a fresh read of that path no longer gives a valid entry.
        read.clear();
        assertFalse(new ErrorReportData(new File(entry.filename)).isValid());
        // Saving an entry with no message must not make the deleted path valid again.
        new ErrorReportData((String) null).save();
        assertFalse(new ErrorReportData(new File(entry.filename)).isValid());
    }
}
