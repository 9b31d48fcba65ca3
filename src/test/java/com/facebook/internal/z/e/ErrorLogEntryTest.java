package com.facebook.internal.z.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The error-log entry writes its JSON file, reads it back, deletes it; only complete entries are written. */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogEntryTest {

    @Test
    public void writesReadsBackAndDeletesItsFile() {
        a entry = new a("crash in player");
        entry.d();
        a read = new a(new File(entry.a));
        assertTrue(read.c());
        assertEquals("crash in player", read.b);
        assertEquals(entry.c_3, read.c_3);
        assertEquals(entry.toString(), read.toString());

        read.a();
        assertFalse(new a(new File(entry.a)).c());
        new a((String) null).d();
        assertFalse(new a(new File(entry.a)).c());
    }
}
